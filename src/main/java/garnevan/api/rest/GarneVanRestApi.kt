package garnevan.api.rest

import jl.i_2
import jl.l_2
import jl.o_2
import jl.q_2
import jl.s_2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pg.j_2

/**
 * The roomId argument fills the {roomId} path segment.
 */
interface GarneVanRestApi {
    @l_2
    @o_2("api/v1/rooms.upload/{roomId}")
    suspend fun uploadFile(
        @i_2("X-Auth-Token") authToken: String,
        @i_2("X-User-Id") userId: String,
        @s_2("roomId") roomId: String,
        @q_2 file: MultipartBody.Part,
        @q_2("msg") message: RequestBody?,
        @q_2("description") description: RequestBody?,
        @q_2("tmid") threadMessageId: RequestBody?
    ): j_2?
}
