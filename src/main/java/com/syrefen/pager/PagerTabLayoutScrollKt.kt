/*
 * Translates a ScrollBehaviour into AppBarLayout scroll flags on a PagerTabLayout's own layout
 * params.
 */
package com.syrefen.pager

import com.google.android.material.appbar.AppBarLayout

fun PagerTabLayout.applyScrollBehaviour(behaviour: PagerTabLayout.ScrollBehaviour) {

    val params = getLayoutParams()

    // Other layout params are left untouched, so the call does nothing outside an AppBarLayout.
    if (params is AppBarLayout.LayoutParams) {
        params.scrollFlags = when (behaviour) {
            PagerTabLayout.ScrollBehaviour.SCROLL_UNTIL_COLLAPSED -> AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            PagerTabLayout.ScrollBehaviour.SCROLL -> AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        }
    }

}
