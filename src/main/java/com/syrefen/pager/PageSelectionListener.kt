package com.syrefen.pager

import androidx.viewpager.widget.ViewPager

/**
 * Tells of each page change as the page that is left ([onPageDeselected]) and then the page that
 * is shown ([onPageShown]).
 */
internal abstract class PageSelectionListener : ViewPager.OnPageChangeListener {

    private var position = -1

    /**
     * Sets the page taken as shown, when it changed without a page change being told.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    abstract fun onPageShown(position: Int)

    abstract fun onPageDeselected(position: Int)

    final override fun onPageSelected(position: Int) {
        if (this.position >= 0 && this.position != position) onPageDeselected(this.position)
        this.position = position
        onPageShown(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
