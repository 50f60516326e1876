/*
 * Draws one dot per page of a ViewPager and recolors the dots on each page change.
 */
package com.syrefen.privacy.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * One dot per page of the terms pager; the dot of the current page is dark, the others light.
 */
internal class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var pager: ViewPager? = null

    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    fun setViewPager(pager: ViewPager) {
        // Drops any previous pager's listener and dots first, so binding again never leaves two
        // listeners or extra dots.
        reset()
        this.pager = pager
        // 8dp in pixels, e.g. 24 px at density 3, used as each dot's size, with half of it as the
        // margin on either side.
        val size = (8 * resources.displayMetrics.density).toInt()
        // A pager without an adapter gets no dots.
        repeat(pager.adapter?.count ?: 0) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            })
        }
        pager.addOnPageChangeListener(listener)
        // Colors the dots at once, since the listener only tells of later changes.
        select(pager.currentItem)
    }

    fun reset() {
        pager?.removeOnPageChangeListener(listener)
        pager = null
        removeAllViews()
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i).background as GradientDrawable).setColor(if (i == position) Color.DKGRAY else Color.LTGRAY)
        }
    }
}
