/*
 * Declares a two-call lifecycle contract: start and close.
 */
package com.syrefen.web

internal interface WebController {
    fun start()
    fun close()
}
