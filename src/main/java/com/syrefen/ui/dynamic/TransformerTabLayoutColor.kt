/*
 * Pairs of TabLayout transformers, one taking an Int color and one taking a Theme resolved through
 * getSurfaceColor with the view's context, set the icon tint, the indicator with its ripple, or
 * the tab text colors. Views that are not TabLayouts are ignored. Each getter builds a new lambda
 * on every access.
 */
package com.syrefen.ui.dynamic

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.syrefen.Theme
import com.syrefen.withAlpha
import com.google.android.material.tabs.TabLayout
import app.theme.getSurfaceColor

val transformerTabIconTintColor: (View, Int) -> Unit get() = { view, color ->
    if (view is TabLayout) {
        val states = activatedStates
        // Colors pair by index with activatedStates. The given color goes with the
        // first state and the AttendeeItem.colorRes color with the second.
        val colors = intArrayOf(color, ContextCompat.getColor(view.context, AttendeeItem.colorRes))

        view.tabIconTint = ColorStateList(states, colors)
    }
}

val transformerTabIconTintTheme: (View, Theme) -> Unit get() = { view, value ->
    if (view is TabLayout) {
        val states = activatedStates
        // Same pairing as the Int version, with the Theme's surface color in the first slot.
        val colors = intArrayOf(value.getSurfaceColor(view.context), ContextCompat.getColor(view.context, AttendeeItem.colorRes))

        view.tabIconTint = ColorStateList(states, colors)
    }
}

val transformerTabIndicatorColor: (View, Int) -> Unit get() = { view, color ->
    if (view is TabLayout) {
        view.apply {
            setSelectedTabIndicatorColor(color)
            // The ripple is replaced only when one is already set, so a TabLayout without a ripple
            // still has none; the new ripple is the indicator color through withAlpha(0.12F).
            if (tabRippleColor != null) {
                tabRippleColor = ColorStateList.valueOf(color.withAlpha(0.12F))
            }
        }
    }
}

val transformerTabIndicatorTheme: (View, Theme) -> Unit get() = { view, value ->
    if (view is TabLayout) {
        val color = value.getSurfaceColor(view.context)

        view.apply {
            setSelectedTabIndicatorColor(color)
            if (tabRippleColor != null) {
                tabRippleColor = ColorStateList.valueOf(color.withAlpha(0.12F))
            }
        }
    }
}

val transformerTabTextColor: (View, Int) -> Unit get() = { view, color ->
    if (view is TabLayout) {
        // Unselected tabs get the color through withAlpha(0.6F), and the selected tab gets the
        // full color.
        view.setTabTextColors(color.withAlpha(0.6F), color)
    }
}

val transformerTabTextTheme: (View, Theme) -> Unit get() = { view, value ->
    if (view is TabLayout) {
        val color = value.getSurfaceColor(view.context)
        view.setTabTextColors(color.withAlpha(0.6F), color)
    }
}
