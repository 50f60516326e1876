/*
 * Base for suspendable reads, each of which returns one ReadResult subtype built from an event
 * data request.
 */
package com.syrefen.service.update.reader

import com.syrefen.service.update.EventDataRequest

internal abstract class ReadOperation<T : ReadOperation.ReadResult>(val request: EventDataRequest) {

    abstract suspend fun execute(): T

    /**
     * Two operations are equal only when they are the same concrete class and hold equal requests;
     * hashCode hashes the request alone, which stays consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        val operation = other as ReadOperation<*>

        if (request != operation.request) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return request.hashCode()
    }

    interface ReadResult
}
