package com.syrefen.flow

import flow.x_2

/**
 * Static traversal handler methods.
 */
internal object TraversalHandler {

    /**
     * Handles one traversal.
     *
     * @param flow A `Flow` instance, may be null.
     * @param traversal A non null traversal.
     */
    @JvmStatic
    fun handleTraversal(flow: Flow?, traversal: x_2) {
    }

}
