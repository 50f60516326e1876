/*
 * Navigation hook the presenter calls once a save has finished.
 */
package com.syrefen.meetings.ui.locations.local

internal interface EditLocationRouter {
    fun close()
}
