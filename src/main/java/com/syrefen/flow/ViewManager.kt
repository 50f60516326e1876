package com.syrefen.flow

import flow.Traversal

/**
 * Drops the views whose keys a finished traversal left behind.
 */
interface ViewManager {
    fun removeStaleViews(traversal: Traversal)
}
