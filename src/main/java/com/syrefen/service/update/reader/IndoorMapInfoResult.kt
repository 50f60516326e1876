package com.syrefen.service.update.reader

import com.syrefen.api.content.entities.IndoorMapInfo
import com.syrefen.service.update.reader.ReadOperation.ReadResult

/**
 * Sealed. The internal constructor limits creating a success to this module.
 */
internal sealed interface IndoorMapInfoResult : ReadResult {

    object IndoorMapInfoEmpty : IndoorMapInfoResult

    class IndoorMapInfoSuccess internal constructor(val maps: List<IndoorMapInfo>) : IndoorMapInfoResult
}
