/*
 * Contract for a suspending view swap driven by a TraversalViews bundle.
 */
package com.syrefen.flow

interface Transition {
    suspend fun transition(context: TraversalViews)
}
