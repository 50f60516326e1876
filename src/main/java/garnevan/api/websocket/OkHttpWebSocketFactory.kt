/*
 * Opens OkHttp websockets for one fixed base url: connect derives an http(s) endpoint ending in
 * /websocket and hands it with the caller's listener to the shared client.
 */
package garnevan.api.websocket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class OkHttpWebSocketFactory(
    private val url: String,
    private val client: OkHttpClient
) : WebSocketFactory {
    override fun connect(listener: WebSocketListener): WebSocket =
        client.newWebSocket(
            Request.Builder()
                .url(buildEndpointUrl(url))
                .build(),
            listener
        )

    // Switches a ws(s) scheme to http(s) and appends the websocket path.
    private fun buildEndpointUrl(url: String): String {
        val baseUrl = if (url.substring(0, 2) == "ws") url.replaceFirst("ws", "http") else url

        return "$baseUrl/websocket"
    }
}
