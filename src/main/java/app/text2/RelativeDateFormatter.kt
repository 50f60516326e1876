/*
 * Picks one of four Formats for a date relative to now: today, yesterday, another day of the same
 * year, or another year. The imported nowTime and thenTime calendars are set on every call.
 */
package app.text2

import android.text.format.DateUtils
import com.syrefen.text.nowTime
import com.syrefen.text.thenTime
import java.text.Format
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class RelativeDateFormatter(
    private val todayFormat: Format,
    private val yesterdayFormat: Format,
    private val otherDayFormat: Format,
    private val otherYearFormat: Format
) {

    @Synchronized
    fun format(date: Date): CharSequence {
        val time = date.time
        val now = System.currentTimeMillis()
        val diff = abs(now - time)
        nowTime.timeInMillis = now
        thenTime.timeInMillis = time

        return when {
            // Today needs the two times to be under 24 hours apart and on the same weekday, which
            // rules out 23:00 and 01:00 of the next day.
            diff < DateUtils.DAY_IN_MILLIS && nowTime[Calendar.DAY_OF_WEEK] == thenTime[Calendar.DAY_OF_WEEK] -> {
                todayFormat.format(date)
            }
            // A past date within 48 hours that falls on the previous weekday counts as yesterday.
            time < now && diff < 2 * DateUtils.DAY_IN_MILLIS &&
                thenTime[Calendar.DAY_OF_WEEK] == (nowTime[Calendar.DAY_OF_WEEK] + 5) % 7 + 1 -> {
                // (now + 5) % 7 + 1 steps the weekday back by one and wraps around. Sunday (1)
                // gives 7, Saturday, and Tuesday (3) gives 2, Monday.
                yesterdayFormat.format(date)
            }
            // Remaining dates, including future dates on another day, are split only by year.
            nowTime[Calendar.YEAR] != thenTime[Calendar.YEAR] -> {
                otherYearFormat.format(date)
            }
            else -> otherDayFormat.format(date)
        }
    }
}
