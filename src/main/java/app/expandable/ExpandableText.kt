/*
 * Collapses a TextView to eight lines behind a toggle and animates its height between the
 * collapsed and expanded sizes. setDescription sets the text and queues one-shot pre-draw
 * runnables. These read the laid-out height and line count, store both heights in state and hide
 * the toggle when eight lines are enough. setExpanded then either swaps maxLines directly or
 * drives the layout height between collapsedHeight and expandedHeight, so it depends on a
 * measurement having run after the last text change. The line limit already on the view decides
 * which measuring path setDescription takes.
 */
package app.expandable

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isGone
import com.syrefen.recyclerview.AttendeeItem

class ExpandableText(val textView: TextView, val toggle: TextView) {

    private val state = State()

    // Current text and the measured heights used to animate between collapsed and expanded.
    private class State {

        // Last text passed to setDescription; an equal text skips the whole re-measure.
        var text: CharSequence? = null

        // Both heights stay -1 until a pre-draw measurement fills them in.
        var collapsedHeight: Int = -1

        var expandedHeight: Int = -1
    }

    fun setDescription(description: CharSequence) {

        if (state.text != description) {

            state.text = description

            with(textView) {

                text = description

                // A limit above eight means the view is currently expanded, so its present height
                // is the full one; otherwise it is collapsed and the full height has to be
                // measured in a second pass.
                if (maxLines > 8) {

                    // Runs once just before the next draw, when the new text has been laid out and
                    // height and lineCount reflect it.
                    OneShotPreDrawListener.add(this, LineCountCheck(this, this@ExpandableText, this))

                } else {

                    toggle.setText(AttendeeItem.collapsedToggleText)

                    OneShotPreDrawListener.add(this, MeasureCollapsed(this, this@ExpandableText, this))
                }
            }
        }
    }

    // Measures the full height and shows the toggle only when the text is longer than eight lines.
    private class LineCountCheck(val view : View, val expandable: ExpandableText, val textView: TextView) : Runnable {

        override fun run() {

            expandable.state.expandedHeight = textView.height

            val hasMoreText = (textView.lineCount > 8)

            expandable.toggle.isGone = !hasMoreText

            if (!hasMoreText) {

                // With eight lines or fewer both heights are equal, so an animation between them
                // changes nothing, and the limit goes back to eight.
                expandable.state.collapsedHeight = expandable.state.expandedHeight

                textView.maxLines = 8

            } else {

                // The view stays expanded, so the eight-line height is taken from the layout.
                expandable.state.collapsedHeight = textView.layout.getLineTop(8) +
                        textView.compoundPaddingTop + textView.compoundPaddingBottom
            }
        }
    }

    // Measures the full height after the text was unlimited, then limits it to eight lines again.
    private class ToggleLineCheck(val view : View, val expandable: ExpandableText, val textView: TextView) : Runnable {

        override fun run() {

            // MeasureCollapsed lifted the limit before this pass, so height here is the full text
            // height.
            expandable.state.expandedHeight = textView.height

            val hasMoreText = (textView.lineCount > 8)

            expandable.toggle.isGone = !hasMoreText

            // If it's collapsed it keeps collapsed.

            if (hasMoreText) {

                textView.maxLines = 8
            }
        }
    }

    // Measures the collapsed height, then lifts the line limit to measure the full height.
    private class MeasureCollapsed(val view : View, val expandable: ExpandableText, val textView: TextView) : Runnable {

        override fun run() {

            // Taken while the eight-line limit still applies; with a short text this is just the
            // text's own height.
            expandable.state.collapsedHeight = textView.height

            textView.maxLines = Int.MAX_VALUE

            // The unlimited height only exists after another layout pass, so the full measurement
            // waits for the next pre-draw.
            OneShotPreDrawListener.add(textView, ToggleLineCheck(textView, expandable, textView))
        }
    }

    private fun updateHeight(animator: ValueAnimator) {

        val value = animator.animatedValue as Float

        val lp = textView.layoutParams

        // Example: collapsed 200, expanded 500 and value 0.5 give a delta of 150 and a height of
        // 350; value 0 gives exactly collapsedHeight and value 1 gives expandedHeight.
        val delta = (state.expandedHeight - state.collapsedHeight).toFloat() * value

        lp.height = (state.collapsedHeight + delta).toInt()

        // Reassigning layoutParams requests a new layout, so the height change shows on each
        // frame.
        textView.layoutParams = lp
    }

    fun setExpanded(expanded: Boolean, animate: Boolean) {

        toggle.setText(if (expanded) AttendeeItem.expandedToggleText else AttendeeItem.collapsedToggleText)

        if (animate) {

            // The animated value is the fraction of the way from collapsed to expanded, so
            // collapsing runs it backwards.
            val animator = if (expanded) {

                ValueAnimator.ofFloat(0f, 1f)

            } else {

                ValueAnimator.ofFloat(1f, 0f)
            }

            animator.duration = 200L

            animator.interpolator = AccelerateDecelerateInterpolator()

            animator.addUpdateListener { updateHeight(it) }

            if (expanded) {

                animator.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) = Unit

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationStart(animation: Animator) {

                        // The limit is lifted at the start so the extra lines are laid out and
                        // revealed as the height grows.
                        textView.setMaxLines(Int.MAX_VALUE)
                    }
                })

                animator.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {

                        with(textView) {

                            val lp = layoutParams

                            // Returns to wrap content so the view follows its text again instead
                            // of keeping the last animated pixel height.
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                            layoutParams = lp
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationStart(animation: Animator) = Unit
                })

            } else {

                animator.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {

                        with(textView) {

                            // The limit stays lifted while the view shrinks and returns to eight
                            // only at the end, when the height already matches eight lines.
                            maxLines = 8

                            val lp = layoutParams
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams = lp
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationStart(animation: Animator) = Unit
                })
            }

            animator.start()

        } else {

            // Without animation only the limit changes; the layout height is left as it is.
            textView.maxLines = when (expanded) {

                true -> Int.MAX_VALUE

                else -> 8
            }
        }
    }
}
