package com.syrefen.flow

import flow.x_2

/**
 * TraversalHolder stores the traversal in setTraversal and hands it to TraversalHandler in
 * onTraversal.
 */
interface TraversalListener {
    fun setTraversal(traversal: x_2)
    fun onTraversal(traversal: x_2)
}
