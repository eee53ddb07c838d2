package model

/**
 * A push message as the service reads it from the message's data.
 */
data class PushMessage(
    val type: String,
    val title: String?,
    val body: String?,
    val sessionId: String?,
    val isDisconnected: Boolean?
)
