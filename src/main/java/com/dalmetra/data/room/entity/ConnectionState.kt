/*
 * Maps each connection state to the lowercase text stored for it, e.g. CONNECTING to "connecting".
 */
package com.dalmetra.data.room.entity

/**
 * The VPN connection's state; [value] is the text stored in the connection table.
 */
enum class ConnectionState(val value: String) {
    CONNECTED("connected"),
    CONNECTING("connecting"),
    DISCONNECTED("disconnected")
}
