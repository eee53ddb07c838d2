/*
 * Each constant pairs a push kind with its lowercase text label.
 */
package data

/**
 * The kinds of push message, by the label the service gives each message.
 */
enum class PushType(val label: String) {
    SHOW("show"),
    DISCONNECT("disconnect"),
    SESSION("session"),
    UNKNOWN("unknown")
}
