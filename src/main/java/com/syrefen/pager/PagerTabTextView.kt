/*
 * Builds a tab's custom view from a text view and a badge laid side by side, and forwards the
 * view's life and selection to a PagerTabPresenter. The presenter is bound to the holder when the
 * view is attached and released when it is detached. Each setSelected call passes the new state
 * on, and the presenter shows or hides the badge through the holder's callbacks.
 */
package com.syrefen.pager

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A tab's custom view: the tab's text (TabLayout fills the view with id text1) and a badge that
 * [PagerTabPresenter] shows while the tab is not selected.
 */
internal class PagerTabTextView(context: Context) : LinearLayout(context) {

    private val badgeView = TextView(context).apply { visibility = View.GONE }

    private var presenter: PagerTabPresenter? = null

    /**
     * Gives the presenter the badge and the view's selection without exposing the view itself.
     */
    private val holder = object : TabItem.TabViewHolder {

        override var badgeValue: CharSequence? = null

        override val isSelected: Boolean
            get() = this@PagerTabTextView.isSelected

        override fun onSelectionStarted() {
            badgeView.visibility = View.GONE
        }

        // The badge shows whatever badgeValue holds at this moment, so the value must be set
        // before selection ends.
        override fun onSelectionEnded() {
            badgeView.text = badgeValue
            badgeView.visibility = View.VISIBLE
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply { id = android.R.id.text1 })
        addView(badgeView)
    }

    fun setPresenter(presenter: PagerTabPresenter) {
        this.presenter = presenter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter?.bind(holder)
    }

    /**
     * Released before super so the presenter lets go while the view is still attached.
     */
    override fun onDetachedFromWindow() {
        presenter?.release()
        super.onDetachedFromWindow()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        presenter?.setActive(selected)
    }
}
