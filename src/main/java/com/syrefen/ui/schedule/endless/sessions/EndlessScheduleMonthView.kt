/*
 * Shows a single month label whose text is swapped by a brief hide-then-show animation, sliding
 * when animate is true and fading otherwise. The animating flag and targetText are shared between
 * setText and the animation callbacks.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syrefen.view.hideByFading
import com.syrefen.view.hideBySlidingToBottom
import com.syrefen.view.showByFading
import com.syrefen.view.showBySlidingFromBottom
import app.ui.binding2.MonthViewBinding

class EndlessScheduleMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MonthViewBinding.inflate(LayoutInflater.from(this.context), this)

    private var animating = false

    private var targetText: String = ""

    fun setText(text: String, animate: Boolean) {
        // Stored before the equality check so a running animation callback writes the newest
        // request; an unchanged text stops here.
        targetText = text
        if (binding.monthView.text == text) return
        // Animates only when no transition is active and the label already shows text; the first
        // text, or a call during a transition, is written directly.
        if (!animating && !binding.monthView.text.isNullOrEmpty()) {
            animating = true
            binding.monthView.animate()
                .cancel()
            if (animate) {
                binding.monthView.hideBySlidingToBottom(50) {
                    // Reads targetText rather than the captured text, so if "March" then "April"
                    // arrive during the hide, the label ends on "April".
                    binding.monthView.text = targetText
                    binding.monthView.showBySlidingFromBottom(50) {
                        animating = false
                    }
                }
            } else {
                binding.monthView.hideByFading(50) {
                    binding.monthView.text = targetText
                    binding.monthView.showByFading(50) {
                        animating = false
                    }
                }
            }
        } else {
            binding.monthView.text = text
        }
    }
}
