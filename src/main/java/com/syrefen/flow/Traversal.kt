package com.syrefen.flow

/**
 * Exposes the id of the session.
 */
internal interface Traversal {

    /**
     * Declared internal, so only this module can read or implement it.
     */
    val sessionId: Long

}
