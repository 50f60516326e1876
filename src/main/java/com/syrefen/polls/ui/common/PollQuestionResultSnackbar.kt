/*
 * Shows a question result as a transient bottom bar. The factory inflates a close card, fills it
 * from a ResultItem, and gives that binding to both the bar and a callback that fades the card's
 * root in and out. The init block replaces the default background with transparency, adds side
 * padding, and wires the close button to dismiss the bar.
 */
package com.syrefen.polls.ui.common

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.CloseCardBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

internal class PollQuestionResultSnackbar private constructor(
    parent: ViewGroup,
    binding: CloseCardBinding,
    callback: ContentViewCallback
) : BaseTransientBottomBar<PollQuestionResultSnackbar>(parent, binding.root, callback) {

    /**
     * The constructor is private, so create is the only way to build the bar.
     */
    companion object Factory {
        fun create(
            parent: ViewGroup,
            data: ResultItem,
            duration: Int
        ): PollQuestionResultSnackbar {
            val view = LayoutInflater.from(parent.context).let {
                CloseCardBinding.inflate(it, parent, false)
            }

            view.header(data.header)
            view.text(data.text)
            view.icon(data.icon)
            view.cardColor(data.color)

            return PollQuestionResultSnackbar(parent, view, SnackbarAnimator(view)).apply {
                setDuration(duration)
            }
        }
    }

    init {
        getView().apply {
            setBackgroundColor(Color.TRANSPARENT)
            // 4dp is converted to pixels with the system display metrics rather than the parent's
            // context. At density 2.0 this gives 8px on the left and right.
            setPadding(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt(),
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt(),
                0
            )
        }

        // closeAction also makes the close button visible, so this bar always shows it.
        binding.closeAction { dismiss() }
    }

    class SnackbarAnimator(private val binding: CloseCardBinding) : ContentViewCallback {

        /**
         * Alpha is reset to 0 first, so the fade always starts from invisible whatever state the
         * view was left in. The delay and duration come from the bar.
         */
        override fun animateContentIn(delay: Int, duration: Int) {
            with(binding.root) {
                alpha = 0f
                animate()
                    .alpha(1f)
                    .setDuration(duration.toLong())
                    .setStartDelay(delay.toLong())
                    .start()
            }
        }

        /**
         * Mirrors animateContentIn in reverse: it starts from full opacity and fades to 0.
         */
        override fun animateContentOut(delay: Int, duration: Int) {
            with(binding.root) {
                alpha = 1f
                animate()
                    .alpha(0f)
                    .setDuration(duration.toLong())
                    .setStartDelay(delay.toLong())
                    .start()
            }
        }
    }
}
