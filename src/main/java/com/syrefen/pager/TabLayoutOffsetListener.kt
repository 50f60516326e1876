/*
 * Drives each TabAnimationView tab as the app bar collapses past the offset where only the tab
 * layout is still visible. Above that offset the tab views are reset.
 */
package com.syrefen.pager

import com.clean.country.R

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import tabs.requireTabAt as tabAt

class TabLayoutOffsetListener(private val tabLayout: TabLayout) : AppBarLayout.OnOffsetChangedListener {

    /**
     * This height is the offset at which the collapse counts as complete.
     */
    private val minHeight = tabLayout.resources.getDimensionPixelSize(R.dimen.toolbar_height)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Progress of collapsing past the offset where only the tab layout is left.
        val collapsedOffset: Int = -(appBarLayout.height - tabLayout.height)
        val collapsedFullyOffset: Int = -(appBarLayout.height - minHeight)
        // For example, with an app bar of 300, tabs of 100 and a minHeight of 56, the offsets are
        // -200 and -244, so an offset of -222 gives (-22)/(-44) = 0.5.
        val percent = (verticalOffset - collapsedOffset) / (collapsedFullyOffset - collapsedOffset).toFloat()

        val isCollapsed = verticalOffset < collapsedOffset
        // A hidden tab layout is skipped while collapsed, but its views are still reset when
        // expanded.
        if (tabLayout.visibility == View.GONE && isCollapsed) {
            return
        }

        // This happens when the tab height equals minHeight, which makes the divisor zero.
        if (percent.isInfinite()) {
            return
        }

        for (index in 0 until tabLayout.tabCount) {
            (tabLayout.tabAt(index).customView as? TabAnimationView)?.let { view ->
                if (isCollapsed) {
                    view.animationProgress = percent
                } else {
                    view.reset()
                }
            }
        }
    }

}
