/*
 * Cross-fades a TransitionDrawable forward or back over 150 ms, remembering the current side so
 * repeated calls in the same direction do nothing.
 */
package com.syrefen.multievent.ui.search

import android.graphics.drawable.TransitionDrawable

class EventsSearchInputBackground(private val drawable: TransitionDrawable) {

    private var state = DrawableState.DEFAULT

    fun highlight() {
        // Without this guard, a second highlight would restart the forward transition and cause a
        // visible flicker.
        if (state == DrawableState.HIGHLIGHTED) return
        state = DrawableState.HIGHLIGHTED

        drawable.startTransition(150)
    }

    fun unhighlight() {
        if (state == DrawableState.DEFAULT) return

        state = DrawableState.DEFAULT
        drawable.reverseTransition(150)
    }

    companion object {}

    private enum class DrawableState {
        DEFAULT,
        HIGHLIGHTED
    }
}
