package com.syrefen.flow

import flow.x_2

class TraversalHolder : TraversalListener  {
    private var traversal: x_2? = null

    /**
     * Null until setTraversal has been called once.
     */
    fun getTraversal() = traversal
    override fun setTraversal(traversal: x_2) {
        this.traversal = traversal
    }
    override fun onTraversal(traversal: x_2) {
        TraversalHandler.handleTraversal(this, traversal)
    }
}
