package eventinfo

import com.syrefen.Theme

/**
 * What a chat screen's header shows of its event: background, icon, title and the theme whose
 * colour tints the toolbar. The defaults stand for an event that is not stored here.
 */
data class EventData(
    val backgroundUrl: String? = null,
    val iconUrl: String? = null,
    val title: String = "",
    val theme: Theme = Theme.LIGHT
)
