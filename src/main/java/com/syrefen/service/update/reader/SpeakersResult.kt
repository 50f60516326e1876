/*
 * Sealed result of reading speakers: SpeakersEmpty with no payload, or a success holding a list of
 * attendees.
 */
package com.syrefen.service.update.reader

import com.syrefen.api.mobile.entities.Attendee
import com.syrefen.service.update.reader.ReadOperation.ReadResult

internal sealed interface SpeakersResult : ReadResult {

    object SpeakersEmpty : SpeakersResult

    class SpeakersSuccess internal constructor(val speakers: List<Attendee>) : SpeakersResult
}
