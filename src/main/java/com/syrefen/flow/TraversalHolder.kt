/*
 * Stores the latest Traversal from setTraversal and hands each onTraversal call to
 * TraversalHandler with itself.
 */
package com.syrefen.flow

import flow.Traversal

class TraversalHolder : TraversalListener  {
    var traversal: Traversal? = null
        private set

    override fun setTraversal(traversal: Traversal) {
        this.traversal = traversal
    }
    override fun onTraversal(traversal: Traversal) {
        TraversalHandler.handleTraversal(this, traversal)
    }
}
