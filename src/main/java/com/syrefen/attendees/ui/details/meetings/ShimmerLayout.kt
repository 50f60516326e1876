/*
 * Pulses its own alpha with one looping animator; start and stop drive it.
 */
package com.syrefen.attendees.ui.details.meetings

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The placeholder shown while an attendee's meetings load: it pulses its content until stopped.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Alpha goes from 1 to 0.4 over 800 ms and back again, repeating until cancelled.
     */
    private val pulse = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.4f).apply {
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    fun start() {
        // The isStarted check keeps a second start call from restarting the pulse mid-fade.
        if (!pulse.isStarted) pulse.start()
    }

    fun stop() {
        pulse.cancel()
        // cancel leaves alpha wherever the pulse stopped, so it is reset to fully opaque.
        alpha = 1f
    }
}
