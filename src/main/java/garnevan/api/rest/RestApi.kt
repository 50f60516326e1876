package garnevan.api.rest

import client.RocketChatFactory
import il.a_2
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.t_2
import garnevan.api.GarneVanApiException
import garnevan.api.GarneVanException
import garnevan.api.websocket.parseErrorResponse
import garnevan.api.websocket.parseMessage
import garnevan.data.Message

/**
 * The service is built once per instance from the url and the client from settings.
 */
class RestApi(
    url: String,
    private val settings: RocketChatFactory.SubscriptionClient.SubscriptionConfig,
) : RocketChatFactory.SubscriptionClient {

    private val service: GarneVanRestApi = t_2.b_2()
        .b(url)
        .f(this.settings.client())
        .a(a_2.f())
        .d()
        .b(GarneVanRestApi::class.java)

    override suspend fun sendFile(
        authToken: String,
        userId: String,
        roomId: String,
        file: File,
        filename: String?,
        mimeType: String?,
        message: String?,
        description: String?,
        threadMessageId: String?
    ): Message {
        return api(settings.context()) {
            // Without a filename, the file's own name is used.
            val body = MultipartBody.Part.createFormData(
                "file", filename ?: file.name, file.asRequestBody(mimeType?.toMediaType())
            )
            // Each optional part stays null when its argument is null.
            val msg = message?.toRequestBody()
            val tde = description?.toRequestBody()
            val tmid = threadMessageId?.toRequestBody()
            val response = service.uploadFile(authToken, userId, roomId, body, msg, tde, tmid)
            // result is null when the response is null, fails y(), or "message" is absent or fails
            // y(); each such case throws GarneVanException below.
            val result = if (response != null && response.y()) {
                response.q()?.let { json ->
                    if (json.I("success").l()) {
                        json.I("message")?.let {
                            if (it.y()) {
                                it.q()?.let { messageJson -> parseMessage(json = messageJson) }
                            } else {
                                null
                            }
                        }
                    } else {
                        // A false "success" is turned into GarneVanApiException built from the
                        // "error" field; api() rethrows it unchanged.
                        throw GarneVanApiException(parseErrorResponse(json.I("error")))
                    }
                }
            } else {
                null
            }
            result ?: throw GarneVanException("Unexpected response format")
        }
    }
}
