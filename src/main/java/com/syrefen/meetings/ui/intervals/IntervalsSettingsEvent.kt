/*
 * A closed set of one-off signals that IntervalsModel.events() emits; each is a stateless
 * singleton.
 */
package com.syrefen.meetings.ui.intervals

sealed interface IntervalsSettingsEvent {
    object DismissEvent : IntervalsSettingsEvent

    object BackEvent : IntervalsSettingsEvent

    object ApplyEvent : IntervalsSettingsEvent
}
