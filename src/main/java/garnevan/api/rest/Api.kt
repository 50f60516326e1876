/*
 * Runs a suspending call on the given coroutine context and turns its failures into this client's
 * exceptions. An HTTP error whose body reads as a JSON object becomes GarneVanApiException. An
 * HTTP error with no body, or with a body that can't be parsed, becomes GarneVanException wrapping
 * the HttpException. Any other throwable is rethrown unchanged.
 */
package garnevan.api.rest

import garnevan.data.GarneVanApiError
import com.google.gson.Gson
import com.google.gson.JsonElement
import retrofit2.HttpException
import garnevan.api.GarneVanApiException
import garnevan.api.GarneVanException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun <T> api(context: CoroutineContext, call: suspend CoroutineScope.() -> T): T =
    withContext(context) {
        try {
            call()
        } catch (t: Throwable) {
            throw when (t) {
                is HttpException -> {
                    // With no error body this yields null, and the elvis below throws
                    // GarneVanException wrapping the HttpException.
                    t.response()?.errorBody()?.let { body ->
                        val error = try {
                            // use closes the reader after reading. A body that is not a JSON
                            // object makes asJsonObject throw, which is handled by the catch
                            // below.
                            val response = body.byteStream().bufferedReader().use { reader ->
                                Gson().fromJson(reader, JsonElement::class.java)
                            }.asJsonObject
                            // "error" and "errorType" must be present, or the call fails and the
                            // catch below applies. A missing "errorDetails" becomes "", and
                            // message is taken from the HttpException.
                            GarneVanApiError(
                                error = response.get("error").asString,
                                errorType = response.get("errorType").asString,
                                errorDetails = response.get("errorDetails")?.asString ?: "",
                                message = t.message(),
                            )
                        } catch (t2: Throwable) {
                            // Cancellation must keep propagating rather than be turned into a
                            // GarneVanException.
                            if (t2 is CancellationException)
                                throw t2
                            // The exception wraps the original HttpException t, not the parse
                            // failure t2.
                            throw GarneVanException(t)
                        }

                        GarneVanApiException(error)
                    }
                }
                else -> t
            } ?: throw GarneVanException(t)
        }
    }
