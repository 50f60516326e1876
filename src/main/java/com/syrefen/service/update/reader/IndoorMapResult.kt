package com.syrefen.service.update.reader

import com.syrefen.api.content.entities.IndoorMap
import com.syrefen.service.update.reader.ReadOperation.ReadResult

/**
 * Sealed. The internal constructor limits creating a success to this module.
 */
internal sealed interface IndoorMapResult : ReadResult {

    object IndoorMapEmpty : IndoorMapResult

    class IndoorMapSuccess internal constructor(val maps: List<IndoorMap>) : IndoorMapResult
}
