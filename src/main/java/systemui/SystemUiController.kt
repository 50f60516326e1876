package systemui

import android.view.View
import android.view.Window

/** Shows and hides the window's system bars (status and navigation) for full-screen content. */
@Suppress("DEPRECATION")
class SystemUiController(private val window: Window) {

    val isVisible: Boolean
        get() = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0

    fun hide() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    fun show() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /** Immersive mode: the bars hide. */
    fun enter() = hide()

    /** Leaves immersive mode: the bars show again. */
    fun exit() = show()
}
