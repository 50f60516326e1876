/*
 * Retrofit description of one multipart upload to a room, sent with auth and user-id headers. It
 * returns the raw JSON so the caller decides what counts as success.
 */
package garnevan.api.rest

import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.google.gson.JsonElement

interface GarneVanRestApi {
    /**
     * Null msg, description or tmid parts are left out of the multipart body by Retrofit.
     */
    @Multipart
    @POST("api/v1/rooms.upload/{roomId}")
    suspend fun uploadFile(
        @Header("X-Auth-Token") authToken: String,
        @Header("X-User-Id") userId: String,
        @Path("roomId") roomId: String,
        @Part file: MultipartBody.Part,
        @Part("msg") message: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("tmid") threadMessageId: RequestBody?
    ): JsonElement?
}
