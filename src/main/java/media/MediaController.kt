package media

import android.content.Context
import com.syrefen.media.MediaState
import kotlinx.coroutines.flow.Flow

/**
 * The app-wide media playback: what plays now, opening a media in the viewer, closing it.
 */
interface MediaController {

    fun mediaState(): Flow<MediaState>

    fun mediaStateFor(media: MediaItem): Flow<MediaState>

    suspend fun isCurrentMedia(media: MediaItem): Boolean

    suspend fun openMedia(context: Context, media: MediaItem)

    suspend fun closeCurrentMedia(context: Context)
}
