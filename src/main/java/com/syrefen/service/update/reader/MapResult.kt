package com.syrefen.service.update.reader

import com.syrefen.api.content.entities.GlobalMap
import com.syrefen.service.update.reader.ReadOperation.ReadResult

/**
 * Sealed, so a when over it is exhaustive with its two cases.
 */
internal sealed interface MapResult : ReadResult {

    object MapEmpty : MapResult

    class MapSuccess internal constructor(val map: GlobalMap) : MapResult
}
