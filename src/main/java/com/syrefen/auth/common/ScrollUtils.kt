/*
 * Pads a view by the system bar and keyboard insets at top and bottom, then scrolls its ScrollView
 * so the content end meets the visible bottom.
 */
package com.syrefen.auth.common

import android.view.View
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.get

fun View.applyImePadding(scrollView: ScrollView) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        setPadding(paddingLeft, systemInsets.top, paddingRight, systemInsets.bottom)

        // Runs at pre-draw so the scroll uses the layout with the new padding.
        scrollView.doOnPreDraw { keepContentVisible(scrollView) }

        insets
    }
}

private fun keepContentVisible(view: ScrollView) {
    val bottom: Int
    if (view.childCount > 0) {
        val lastChild = view[view.childCount - 1]
        bottom = lastChild.bottom + view.paddingBottom
    } else {
        bottom = view.height
    }

    val scrollMin = bottom - view.height
    val scrollY = view.scrollY
    val scrollMax = scrollY + view.height

    // Both checks hold only when bottom equals scrollMax, meaning the content end already sits at
    // the visible bottom.
    if (scrollMin >= scrollY && bottom <= scrollMax) {
        // Do nothing
    } else {
        // Example: height 1000, last child bottom 1400, bottom padding 100 and scrollY 200 give
        // bottom 1500, scrollMax 1200 and delta 300.
        val delta = bottom - scrollMax

        if (delta != 0) {
            if (view.isSmoothScrollingEnabled) {
                view.smoothScrollBy(0, delta)
            } else {
                view.scrollBy(0, delta)
            }
        }
    }
}
