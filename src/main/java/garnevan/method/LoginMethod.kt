/*
 * Builds a JSON "login" method request that carries the username and a SHA-256 digest of the
 * password instead of the password itself. The response's result is turned into an AuthToken, and
 * the call fails with GarneVanException when parseAuthToken returns null.
 */
package garnevan.method

import garnevan.data.AuthToken
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okio.ByteString.Companion.encode
import garnevan.api.GarneVanException
import garnevan.api.websocket.parseAuthToken

internal class LoginMethod(private val username: String, private val password: String) : RpcCall<AuthToken>() {

    override fun buildRequest(id: String): String {
        return JsonObject().apply {
            addProperty("msg", "method")
            addProperty("method", "login")
            addProperty("id", id)
            add("params", JsonArray().apply {
                add(JsonObject().apply {
                    add("user", JsonObject().apply { addProperty("username", username) })
                    add("password", JsonObject().apply {
                        // The password's UTF-8 bytes are hashed and sent as 64 lowercase hex
                        // characters.
                        addProperty("digest", password.encode().sha256().hex())
                        addProperty("algorithm", "sha-256")
                    })
                })
            })
        }.toString()
    }

    override fun parseResult(result: JsonElement) = parseAuthToken(result)
            ?: throw GarneVanException("Unexpected response: token is missing")
}
