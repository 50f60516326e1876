/*
 * Step function for generateSequence: each slot start is the previous start plus duration.
 */
package com.syrefen.meetings.ui.date

internal class MeetingDateSelectionModelOffsetToTime(
    private val data: MeetingDateSelectionModel.ApiData
) : (Long) -> Long {

    override fun invoke(offset: Long) = offset + data.duration!!
}
