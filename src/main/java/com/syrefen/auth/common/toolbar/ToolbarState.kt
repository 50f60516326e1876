package com.syrefen.auth.common.toolbar

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes

/**
 * A state of a toolbar.
 */
internal interface ToolbarState {

    /**
     * Indicates if a navigation button is visible.
     */
    val hasNavigation: Boolean

    /**
     * Gets an icon for a navigation button.
     */
    @get:DrawableRes
    val navigationIcon: Int

    /**
     * Gets a menu for a toolbar.
     */
    @get:MenuRes
    val actionsMenu: Int

    /**
     * Gets a color for a toolbar.
     */
    @get:ColorInt
    val toolbarColor: Int

    /**
     * Indicates if a toolbar is visible.
     */
    val isToolbarVisible: Boolean
}
