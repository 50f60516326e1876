/*
 * Turns each upstream value into an Invite action state that is enabled only when the location is
 * not the shared empty location.
 */
package com.syrefen.meetings.ui.details

import com.syrefen.meetings.ui.MeetingDetailsScopeModel
import kotlinx.coroutines.flow.FlowCollector

class InviteButtonCollector<T>(private val downstream: FlowCollector<ActionState.Invite>)
    : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values of any type other than Location throw ClassCastException here.
        val location = value as MeetingDetailsScopeModel.Location
        // Uses equals, so a Location equal to emptyLocation also disables the invite.
        downstream.emit(ActionState.Invite(location != MeetingDetailsScopeModel.emptyLocation))
    }
}
