/*
 * Declares the calls the availability settings view makes to its presenter: bind and unbind attach
 * and detach the view, and the rest report loading, clicks and back presses.
 */
package com.syrefen.meetings.ui.intervals

/** What the availability settings screen tells its presenter. */
interface IntervalsSettingsContract {

    fun onLoad()

    fun bind(view: IntervalsSettingsView)

    fun unbind()

    fun onDayClick(dayItem: DayItem)

    fun onIntervalsClick()

    fun onSaveClick()

    fun onIntervalClick(intervalItem: IntervalItem)

    fun onSkipClick()

    fun onConfirmSkipClick()

    fun onBackPressed()

    fun onSaveRequested()

    fun onApplyToAllYesClick()
}
