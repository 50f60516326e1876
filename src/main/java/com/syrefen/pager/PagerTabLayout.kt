/*
 * Tab strip contract: takes tab items with the selected position and exposes layout params.
 */
package com.syrefen.pager

import android.view.ViewGroup

interface PagerTabLayout {

    fun getLayoutParams(): ViewGroup.LayoutParams

    fun setTabs(items: List<TabItem>, currentPosition: Int)

    enum class ScrollBehaviour {
        SCROLL,
        SCROLL_UNTIL_COLLAPSED,
    }
}
