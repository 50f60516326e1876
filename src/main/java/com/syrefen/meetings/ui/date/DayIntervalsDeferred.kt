/*
 * When invoked, fetches all day intervals from the model's API service, without passing a meeting
 * id.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.api.mobile.entities.MeetingDayIntervals

private class DayIntervalsDeferred(private val model: MeetingDateSelectionModel) {

    suspend operator fun invoke(): List<MeetingDayIntervals> = model.run {
        apiService.getAllDayIntervals()
    }
}
