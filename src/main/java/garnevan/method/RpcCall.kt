/*
 * Base class for request/response calls: the transport calls buildRequest and then onSuccess or
 * onError, and callers await deferred. A null response or one with an "error" field fails it, and
 * otherwise "result" goes through parseResult, with an empty JsonObject standing in when that
 * field is absent.
 */
package garnevan.method

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.CompletableDeferred
import garnevan.api.GarneVanApiException
import garnevan.api.GarneVanException
import garnevan.api.websocket.parseErrorResponse

internal abstract class RpcCall<T> : RpcHandler {
    val deferred = CompletableDeferred<T>()

    override fun onSuccess(response: JsonObject?) {
        when {
            response == null -> deferred.completeExceptionally(GarneVanException("Response is null"))
            response.has("error") -> deferred.completeExceptionally(GarneVanApiException(parseErrorResponse(response["error"])))
            else -> deferred.complete(parseResult(response["result"] ?: JsonObject()))
        }
    }

    protected abstract fun parseResult(result: JsonElement): T

    override fun onError(throwable: Throwable) {
        deferred.completeExceptionally(GarneVanException(throwable))
    }
}
