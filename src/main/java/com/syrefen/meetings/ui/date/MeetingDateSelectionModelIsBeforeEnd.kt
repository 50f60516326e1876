/*
 * True while a slot that starts at offset and lasts duration still ends by endTime.
 */
package com.syrefen.meetings.ui.date

internal class MeetingDateSelectionModelIsBeforeEnd(
    private val data: MeetingDateSelectionModel.ApiData,
    private val endTime: Long?
) : (Long) -> Boolean {

    override fun invoke(offset: Long) = offset + data.duration!! <= endTime!!
}
