/*
 * Holds the splash screen's result: which screen to open next, and whether an old database was
 * deleted.
 */
package com.syrefen.ui.splash

class Splash {
    data class Action(
        val route: Route,
        val hasOldDatabase: Boolean,
    ) {
        enum class Route {
            POLICY,
            EVENTS,
            MENU,
            REGISTRATION,
        }
    }
}
