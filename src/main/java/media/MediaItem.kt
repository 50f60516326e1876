package media

import android.os.Parcelable
import com.syrefen.media.MediaSource
import com.syrefen.media.MediaType
import kotlinx.parcelize.Parcelize

/**
 * A video or audio to play: its URL (which also keys its saved position), what it is, where it
 * comes from, what shows for it, and the headers its requests carry.
 */
@Parcelize
data class MediaItem(
    val url: String,
    val type: MediaType,
    val source: MediaSource = MediaSource.UNKNOWN,
    val title: String? = null,
    val thumbnailUrl: String? = null,
    // The last watching position; -1 marks a live stream.
    val position: Long? = null,
    val headers: Map<String, String> = emptyMap(),
    // The stream or catalog media id, when there is one.
    val id: Long? = null,
) : Parcelable {

    /**
     * A live stream has no position to save or seek to, and keeps playing in the background.
     */
    val isLive: Boolean
        get() = position == -1L || source == MediaSource.STREAMS

    /**
     * Live streams show the app's icon in the notification, other media the icon of their type.
     */
    val usesDefaultIcon: Boolean
        get() = isLive
}
