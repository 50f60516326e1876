/*
 * Floating filter button that passes clicks to a presenter and lets that presenter control its
 * visibility, caption and divider. Attaching to the window calls presenter.attach(this) before
 * installing the click listener. Detaching removes the listener before calling detach, so no click
 * reaches a detached presenter. The presenter decides when show(), hide(), showContent() and
 * hideContent() run.
 */
package com.syrefen.ui.schedule.tags.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrefen.view.fadeIn
import com.syrefen.view.hideWithAction as hide
import app.ui.binding2.FloatingActionBinding
import res.R

class ScheduleFilterView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), FilterView {

    private val binding = FloatingActionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Must be assigned before the view attaches; otherwise onAttachedToWindow throws on the
     * uninitialized lateinit.
     */
    lateinit var presenter: ScheduleFilterPresenterContract

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        minHeight = context.resources.getDimensionPixelSize(R.dimen.floating_action_min_height)

        // Starts invisible and stays so until show() fades the whole button in.
        visibility = View.INVISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presenter.attach(this)

        binding.actionButton.setOnClickListener(this::onButtonClicked)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.actionButton.setOnClickListener(null)

        presenter.detach()
    }

    private fun onButtonClicked(view: View) {
        presenter.onFilterClicked()
    }

    override fun hide() {
        // Typed as View so the animation extension is called instead of this method
        (this as View).hide()
    }

    override fun showContent() {
        binding.caption.fadeIn()
        binding.divider.fadeIn()
    }

    override fun setLabel(label: String) {
        binding.caption.text = label
    }

    override fun hideContent() {
        // Here hide is the imported hideWithAction extension, not this class's hide().
        binding.caption.hide()
        binding.divider.hide()
    }

    override fun show() {
        fadeIn()
    }
}
