/*
 * Callback pair: one stores a Traversal, the other handles it.
 */
package com.syrefen.flow

import flow.Traversal

interface TraversalListener {
    fun setTraversal(traversal: Traversal)
    fun onTraversal(traversal: Traversal)
}
