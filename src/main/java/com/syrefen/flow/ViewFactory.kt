package com.syrefen.flow

import android.content.Context
import android.view.View
import flow.Traversal

/**
 * Gives the view of a key, created in the context the traversal provides for it or taken from a
 * cache.
 */
interface ViewFactory {
    fun getOrCreateView(context: Context, traversal: Traversal, key: ViewKey): View
}
