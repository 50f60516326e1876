/*
 * Maps a calendar Day to its dayTime date, as a plain function.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.meetings.ui.date.MeetingDateSelectionModel.Day
import java.util.Date

internal object DayDate : (Day) -> Date {

    override fun invoke(it: Day) = it.dayTime
}
