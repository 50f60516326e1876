/*
 * Maps each dynamic theme attribute to an int array, stored in a SparseArrayCompat keyed by the
 * attribute's resource id.
 */
package com.syrefen.ui.dynamic

import com.clean.country.R

import androidx.collection.SparseArrayCompat

/**
 * Lookups go through get(attrId), and an attribute that is not put here yields null rather than an
 * empty array.
 */
internal val dynamicAttrs = SparseArrayCompat<IntArray>().apply {
    put(R.attr.dynamicBackground, intArrayOf(0, 1, 2, 3, 4))
    put(R.attr.dynamicTextColor, intArrayOf(0, 1, 2, 3, 4))
    put(R.attr.dynamicTextColorHint, intArrayOf(0, 1, 2, 3, 4))
    put(R.attr.dynamicImageTint, intArrayOf(0, 1, 2, 3, 4))
    put(R.attr.dynamicBackgroundTint, intArrayOf(0, 1, 2, 3, 4))
    put(R.attr.dynamicCompoundDrawableTint, intArrayOf(0, 1, 2, 3, 4))
    put(R.attr.dynamicProgressBarTint, intArrayOf(0, 1, 2, 3, 4))
    put(R.attr.dynamicTabIndicatorColor, intArrayOf(0, 1, 2, 3, 4))
    put(R.attr.dynamicTabTextColor, intArrayOf(0, 1, 2))
    put(R.attr.dynamicTabIconTint, intArrayOf(0, 1, 2))
    put(R.attr.dynamicTint, intArrayOf(0, 1, 2, 3, 4))
    // This entry lists seven values, while the tab text and tab icon entries list three.
    put(R.attr.dynamicText, intArrayOf(0, 1, 2, 3, 4, 5, 6))
}
