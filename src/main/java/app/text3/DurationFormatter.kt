/*
 * Formats a count of seconds as hours and minutes through string resources, leaving out the hours
 * when the duration is below one hour.
 */
package app.text3

import android.content.Context
import res.ErrorStrings
import java.util.concurrent.TimeUnit

class DurationFormatter(private val context: Context) {

    fun formatDuration(duration: Long): String {
        val hours = TimeUnit.SECONDS.toHours(duration)
        // Takes the minutes left after whole hours and drops the seconds: 3725 s gives 1 h and 2
        // min.
        val minutes = TimeUnit.SECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours)
        return when {
            hours == 0L -> context.getString(ErrorStrings.durationShort, minutes)
            else -> context.getString(ErrorStrings.durationLong, hours, minutes)
        }
    }
}
