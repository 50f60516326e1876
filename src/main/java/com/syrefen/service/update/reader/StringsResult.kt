/*
 * Sealed result of reading event strings: an empty case with no payload, or a success holding
 * EventStrings.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.content.entities.EventStrings
import com.syrefen.service.update.reader.ReadOperation.ReadResult

internal sealed interface StringsResult : ReadResult {

    object StringsEmpty : StringsResult

    class StringsSuccess internal constructor(val strings: EventStrings) : StringsResult
}
