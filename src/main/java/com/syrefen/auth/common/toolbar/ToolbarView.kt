package com.syrefen.auth.common.toolbar

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes

/**
 * A toolbar view.
 */
interface ToolbarView {

    /**
     * Sets a menu for a toolbar.
     */
    @MenuRes
    fun setToolbarMenu(menuRes: Int)

    /**
     * Sets a visibility of a toolbar.
     */
    fun setToolbarVisible(visible: Boolean)

    /**
     * Sets a visibility of toolbar's navigation.
     */
    fun setToolbarNavigationVisible(visible: Boolean)

    /**
     * Sets a color for a toolbar.
     */
    @ColorInt
    fun setToolbarColor(color: Int)

    /**
     * Sets an icon for a navigation button for a toolbar.
     */
    @DrawableRes
    fun setNavigationButton(icon: Int)
}
