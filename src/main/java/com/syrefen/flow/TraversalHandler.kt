package com.syrefen.flow

import flow.Traversal

/**
 * Static traversal handler methods.
 */
internal object TraversalHandler {

    /**
     * Handles one traversal.
     *
     * @param flow A `TraversalHolder` instance, may be null.
     * @param traversal A non null traversal.
     */
    @JvmStatic
    fun handleTraversal(flow: TraversalHolder?, traversal: Traversal) {
    }

}
