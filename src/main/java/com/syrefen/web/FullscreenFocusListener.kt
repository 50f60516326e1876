/*
 * Reapplies immersive mode each time the window regains focus; losing focus does nothing.
 */
package com.syrefen.web

import host.ActivityServices.WindowFocusChangeListener
import systemui.SystemUiController

internal class FullscreenFocusListener(
    private val immersiveMode: SystemUiController
) : WindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            immersiveMode.enter()
        }
    }
}
