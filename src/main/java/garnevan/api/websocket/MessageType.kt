package garnevan.api.websocket

/**
 * The "msg" field of a frame from the chat server.
 */
internal enum class MessageType {
    PING,
    PONG,
    CONNECTED,
    RESULT,
    READY,
    NOSUB,
    ADDED,
    CHANGED,
    REMOVED
}
