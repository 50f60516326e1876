package com.syrefen.flow

/**
 * Provides the name of a screen.
 */
interface ScreenNamed {

    /**
     * Property form of a screen name; ScreenName supplies one by class annotation.
     */
    val screenName: String

}
