package com.syrefen.ui.dynamic

import com.clean.country.R

import androidx.collection.SparseArrayCompat

/**
 * Built once and shared by every caller, so these IntArrays must not be written into.
 */
internal val states = SparseArrayCompat<IntArray>().apply {
    k(R.attr.colorSurface, intArrayOf(0, 1, 2, 3, 4))
    k(R.attr.colorOnSurface, intArrayOf(0, 1, 2, 3, 4))
    k(R.attr.colorAccent, intArrayOf(0, 1, 2, 3, 4))
    k(R.attr.colorPrimary, intArrayOf(0, 1, 2, 3, 4))
    k(R.attr.colorSecondary, intArrayOf(0, 1, 2, 3, 4))
    k(R.attr.colorTertiary, intArrayOf(0, 1, 2, 3, 4))
    k(R.attr.colorBackground, intArrayOf(0, 1, 2, 3, 4))
    k(R.attr.colorError, intArrayOf(0, 1, 2, 3, 4))
    k(R.attr.colorOnPrimary, intArrayOf(0, 1, 2))
    k(R.attr.colorOnSecondary, intArrayOf(0, 1, 2))
    k(R.attr.colorOutline, intArrayOf(0, 1, 2, 3, 4))
    // This entry lists seven values, while the on-primary and on-secondary entries list three.
    k(R.attr.colorSurfaceVariant, intArrayOf(0, 1, 2, 3, 4, 5, 6))
}
