/*
 * Sends a "sub" frame named after the StreamKey, with its params followed by false. Any success
 * response completes deferred with Unit without its content being checked, since unlike RpcCall it
 * does not look for an "error" field.
 */
package garnevan.method

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CompletableDeferred
import garnevan.api.GarneVanException
import garnevan.stream.StreamKey

internal class SubscribeMethod(private val subscription: StreamKey) : RpcHandler {

    val deferred = CompletableDeferred<Unit>()

    override fun buildRequest(id: String): String {
        val name = subscription.name()
        return JsonObject().apply {
            addProperty("msg", "sub")
            addProperty("name", name)
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(subscription.params())
                add(false)
            })
        }.toString()
    }

    override fun onSuccess(response: JsonObject?) {
        deferred.complete(Unit)
    }

    override fun onError(throwable: Throwable) {
        deferred.completeExceptionally(GarneVanException(throwable))
    }
}
