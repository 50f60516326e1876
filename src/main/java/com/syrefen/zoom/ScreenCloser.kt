/*
 * Closes the current screen; ZoomKey's implementation sends a back press.
 */
package com.syrefen.zoom

internal interface ScreenCloser {
    fun close()
}
