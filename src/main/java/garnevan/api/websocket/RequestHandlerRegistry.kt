/*
 * Holds pending RPC handlers by request id so that a response completes only the handler it
 * belongs to, and a connection-wide failure can reject every handler still waiting.
 */
package garnevan.api.websocket

import java.util.concurrent.ConcurrentHashMap
import com.google.gson.JsonObject
import garnevan.method.RpcHandler

internal class RequestHandlerRegistry {
    private val handlers = ConcurrentHashMap<String, RpcHandler>()

    fun register(id: String, request: RpcHandler) {
        // Registering an id again replaces the earlier handler, which then never hears back.
        handlers[id] = request
    }

    fun dispatchResponse(id: String, response: JsonObject) {
        // The handler is removed before it is called, so a repeated or unknown id finds nothing
        // and is ignored.
        handlers.remove(id)
            ?.let { handler ->
                try {
                    handler.onSuccess(response)
                } catch (t: Throwable) {
                    // A failure inside onSuccess goes to that handler's onError instead of
                    // propagating.
                    handler.onError(t)
                }
            }
            ?: Unit
    }

    fun failAll(throwable: Throwable) {
        // Every waiting handler gets the same throwable before the map is emptied.
        handlers.forEach { (_, request) -> request.onError(throwable) }
        handlers.clear()
    }
}
