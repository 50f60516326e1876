/*
 * Pairs one event data request with the read results gathered for it.
 */
package com.syrefen.service.update.reader

import com.syrefen.service.update.EventDataRequest

internal class ReadInput(
    val request: EventDataRequest,
    val data: Iterable<ReadOperation.ReadResult>
)
