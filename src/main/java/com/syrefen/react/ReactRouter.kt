package com.syrefen.react

/**
 * Leaves the React screen.
 */
interface ReactRouter {
    fun close()
}
