/*
 * Base VK API request. onExecute fills params with the language, device id and version, then
 * builds a method call and runs it through the manager with this object as the parser. parse reads
 * the reply as a JSON object and hands it to parseResult, which subclasses override.
 */
package vk.request

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.VKApiResponseParser
import com.vk.api.sdk.VKMethodCall
import java.io.IOException
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject
import com.vk.api.sdk.internal.ApiCommand

open class ApiRequest<T>(
    private var method: String,
    private val version: String? = null
) : ApiCommand<T>(), VKApiResponseParser<T> {
    companion object {}

    /**
     * A LinkedHashMap keeps insertion order. It lives as long as the request, so each execution
     * overwrites the same three keys.
     */
    private val params = LinkedHashMap<String, String>()

    @Throws(
        VKApiException::class,
        IOException::class,
        InterruptedException::class,
        NoSuchAlgorithmException::class,
        JSONException::class
    )
    override fun onExecute(manager: VKApiManager): T {
        val config = manager.config

        // An explicit constructor version takes precedence over the config's version.
        var version = version
        if (version == null) {
            version = config.version
        }

        params["lang"] = config.lang
        params["device_id"] = config.deviceId.value
        params["v"] = version

        val command = newBuilder(config)
            .args(params)
            .method(method)
            .version(version)
            .build()

        // Passing this as the parser makes the manager call parse on the raw response.
        return manager.execute(command, this)
    }

    /**
     * Subclasses can override this to supply a different builder.
     */
    protected open fun newBuilder(config: VKApiConfig) = VKMethodCall.Builder()

    /**
     * The default throws, and parse turns that into VKApiExecutionException, so subclasses must
     * override it.
     */
    open fun parseResult(json: JSONObject): T {
        throw NullPointerException()
    }

    /**
     * Any failure, including malformed JSON, becomes VKApiExecutionException with code -2 and a
     * message prefixed by the method, such as "[m] reason".
     */
    override fun parse(response: String): T {
        try {
            val json = JSONObject(response)
            return parseResult(json)
        } catch (t: Throwable) {
            throw VKApiExecutionException(
                -2,
                method,
                true,
                "[$method] ${t.localizedMessage}"
            )
        }
    }
}
