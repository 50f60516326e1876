package com.syrefen.menu

/**
 * The side menu's own types.
 */
object Menu {

    /** The screen to come back to after signing in from the menu. */
    enum class AuthReturnView {
        MENU,
        PROFILE_QR
    }
}
