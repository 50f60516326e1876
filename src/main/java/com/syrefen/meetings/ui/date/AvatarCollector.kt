/*
 * Emits a visible avatar state carrying each upstream attendee record's thumbnail.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.db.AttendeeMeetingData
import kotlinx.coroutines.flow.FlowCollector

class AvatarCollector<T>(
    private val downstream: FlowCollector<AvatarState.Visible>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null record still emits Visible, with a null thumbnail.
        downstream.emit(AvatarState.Visible((value as AttendeeMeetingData?)?.thumbnail))
    }
}
