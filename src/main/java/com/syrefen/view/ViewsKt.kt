/*
 * View helpers for keyboard-aware padding and for switching which views are shown.
 */
package com.syrefen.view

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Solves the issue of the keyboard partially hiding the view of a screen.
 */
fun View.applyImePadding() {
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(inView: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // Replaces the padding with the combined system bar and keyboard insets, so the
                // bottom grows while the keyboard shows.
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                    .run { setPadding(left, top, right, bottom) }

                // Returned unconsumed, so children still receive the insets.
                return insets
            }
        }
    )
}

fun Collection<View>.hideAll() {
    forEach { it.visibility = View.GONE }
}

infix fun Collection<View>.showOnly(onlyVisibleView: View) {
    onlyVisibleView.visibility = View.VISIBLE

    // Compared by identity; the shown view need not belong to the collection.
    forEach { if (onlyVisibleView !== it) it.visibility = View.GONE }
}
