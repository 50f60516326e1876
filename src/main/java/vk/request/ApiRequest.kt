package vk.request

import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.f_2
import com.vk.api.sdk.j_2
import java.io.IOException
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject
import qi.a_2

open class ApiRequest<T>(
    private var method: String,
    private val version: String? = null
) : a_2<T>(), f_2<T> {
    companion object {}

    /**
     * Shared across calls: "lang", "device_id" and "v" are overwritten each time, and insertion
     * order is kept.
     */
    private val params = LinkedHashMap<String, String>()

    @Throws(
        VKApiException::class,
        IOException::class,
        InterruptedException::class,
        NoSuchAlgorithmException::class,
        JSONException::class
    )
    override fun b(manager: VKApiManager): T {
        val config = manager.e()

        var version = version
        // A null constructor version falls back to the one in the manager's config.
        if (version == null) {
            version = config.p()
        }

        params["lang"] = config.i()
        params["device_id"] = config.f().value
        params["v"] = version

        val command = newBuilder(config)
            .a(params)
            .h(method)
            .i(version)
            .b()

        return manager.c(command, this)
    }

    /**
     * Subclasses override this to change how the command is built.
     */
    protected open fun newBuilder(config: VKApiConfig) = j_2.a_2()

    /**
     * The default always throws, so a subclass must override this to get a result.
     */
    open fun parseResult(json: JSONObject): T {
        throw NullPointerException()
    }

    /**
     * Any failure, from JSON syntax or parseResult, becomes VKApiExecutionException with code -2
     * and a message prefixed by "[method]".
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
