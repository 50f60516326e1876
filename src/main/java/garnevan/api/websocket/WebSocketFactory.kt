package garnevan.api.websocket

import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Opens the chat server's websocket for a listener.
 */
internal interface WebSocketFactory {
    fun connect(listener: WebSocketListener): WebSocket
}
