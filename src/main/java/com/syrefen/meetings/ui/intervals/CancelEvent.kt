/*
 * A stateless cancel signal: one shared instance of the sealed IntervalsSettingsEvent type.
 */
package com.syrefen.meetings.ui.intervals

object CancelEvent : IntervalsSettingsEvent
