package com.syrefen.flow

import flow.Traversal

class TraversalHolder : TraversalListener  {
    private var traversal: Traversal? = null

    /**
     * Null until setTraversal has been called once.
     */
    fun getTraversal() = traversal
    override fun setTraversal(traversal: Traversal) {
        this.traversal = traversal
    }
    override fun onTraversal(traversal: Traversal) {
        TraversalHandler.handleTraversal(this, traversal)
    }
}
