package com.syrefen.service.update.reader

import com.syrefen.api.content.entities.GlobalMap
import com.syrefen.service.update.reader.ReadOperation.ReadResult

/**
 * Not sealed, so a when over it cannot be exhaustive without an else branch.
 */
internal interface MapResult : ReadResult {

    object MapEmpty : MapResult

    class MapSuccess internal constructor(val map: GlobalMap) : MapResult
}
