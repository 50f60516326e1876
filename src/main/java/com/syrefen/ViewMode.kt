package com.syrefen

/**
 * How a screen is shown: on its own, as a modal screen, or as a screen of the side menu.
 */
enum class ViewMode {
    DEFAULT,
    MODAL,
    MENU
}
