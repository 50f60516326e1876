// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard

import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.view.mm.MMZoomFile

class MMFileItem(
    val id: String? = null,
    val isDir: Boolean = false,
    val dir: ZmFolder? = null,
    val file: MMZoomFile? = null,
    val sessionId: String? = null
) {
    val name: String
        get() = ""
}
