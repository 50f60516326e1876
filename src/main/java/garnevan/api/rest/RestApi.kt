/*
 * Uploads files to a room through a Retrofit service and turns the JSON reply into a Message. The
 * service is built once per instance from the given base url and the settings' HTTP client. Each
 * upload runs inside api() on the settings' coroutine context, so transport errors are mapped
 * there, and reply-shape errors are thrown here.
 */
package garnevan.api.rest

import garnevan.GarneVanFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import garnevan.api.GarneVanApiException
import garnevan.api.GarneVanException
import garnevan.api.websocket.parseErrorResponse
import garnevan.api.websocket.parseMessage
import garnevan.data.Message

class RestApi(
    url: String,
    private val settings: GarneVanFactory.SubscriptionClient.SubscriptionConfig,
) : GarneVanFactory.SubscriptionClient {

    /**
     * The relative path "api/v1/rooms.upload/{roomId}" is resolved against url.
     */
    private val service: GarneVanRestApi = Retrofit.Builder()
        .baseUrl(url)
        .client(this.settings.client())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(GarneVanRestApi::class.java)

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
            // The form field is always named "file". The filename falls back to file.name. A null
            // mimeType leaves the part with no content type.
            val body = MultipartBody.Part.createFormData(
                "file", filename ?: file.name, file.asRequestBody(mimeType?.toMediaType())
            )
            // Optional text parts are only created when given, so null ones are not sent.
            val msg = message?.toRequestBody()
            val tde = description?.toRequestBody()
            val tmid = threadMessageId?.toRequestBody()
            val response = service.uploadFile(authToken, userId, roomId, body, msg, tde, tmid)
            // result is null when the response is null, is not an object, or "message" is absent or not
            // an object; each such case throws GarneVanException below.
            val result = if (response != null && response.isJsonObject) {
                response.asJsonObject?.let { json ->
                    if (json.get("success").asBoolean) {
                        json.get("message")?.let {
                            if (it.isJsonObject) {
                                // For example, {"success":true,"message":{...}} yields
                                // parseMessage's result, while {"success":true,"message":"x"}
                                // yields null and so the GarneVanException below.
                                it.asJsonObject?.let { messageJson -> parseMessage(messageJson) }
                            } else {
                                null
                            }
                        }
                    } else {
                        // A false "success" is turned into GarneVanApiException built from the
                        // "error" field; api() rethrows it unchanged.
                        throw GarneVanApiException(parseErrorResponse(json.get("error")))
                    }
                }
            } else {
                null
            }
            result ?: throw GarneVanException("Unexpected response format")
        }
    }
}
