package overlay

import android.content.Context
import android.view.View

/**
 * Holds the views shown above the screens, one per tag; the activity serves it as
 * "syrefen.overlay-service".
 */
interface OverlayHost {

    fun findByTag(tag: String): View?

    fun removeByTag(tag: String)

    fun addWithTag(tag: String, view: View)

    /**
     * An overlay that handles back presses itself.
     */
    interface ControlsVisibilityListener {

        fun handleBackPress(): Boolean
    }
}

/**
 * The overlay host of the activity that this context belongs to.
 */
val Context.overlayManager: OverlayHost
    get() = getSystemService("syrefen.overlay-service") as OverlayHost
