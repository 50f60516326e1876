/*
 * Two-entry ColorStateList state sets: one required state first, then an empty set that matches
 * every other state.
 */
package com.syrefen.ui.dynamic

internal val selectedStates = arrayOf(
    intArrayOf(android.R.attr.state_selected),
    intArrayOf(),
)

internal val enabledStates = arrayOf(
    intArrayOf(android.R.attr.state_enabled),
    intArrayOf(),
)

internal val activatedStates = arrayOf(
    intArrayOf(android.R.attr.state_activated),
    intArrayOf(),
)
