/*
 * Builds the request text for a given id and receives the response or the error.
 */
package garnevan.method

import com.google.gson.JsonObject

internal interface RpcHandler {
    fun buildRequest(id: String): String
    fun onSuccess(response: JsonObject? = null)
    fun onError(throwable: Throwable)
}
