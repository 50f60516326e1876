/*
 * Declares a single no-argument close operation for implementers to provide.
 */
package com.syrefen.pager

interface PageCloseable {

    fun close()

}
