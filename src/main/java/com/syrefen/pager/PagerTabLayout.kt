package com.syrefen.pager

import android.view.ViewGroup

interface PagerTabLayout {

    val layoutParams: ViewGroup.LayoutParams

    /**
     * Two scroll modes, with no default declared here.
     */
    enum class ScrollBehaviour {
        SCROLL,
        SCROLL_UNTIL_COLLAPSED,
    }
}
