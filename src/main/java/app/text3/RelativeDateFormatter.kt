/*
 * Formats a Date as a day part, a comma and a time. The imported day formatter gets today and
 * yesterday labels with a capitalized first letter, plus short and long date patterns. The time
 * formatter gets both 12-hour and 24-hour patterns.
 */
package app.text3

import android.content.Context
import com.syrefen.text.IdentityFormat
import com.syrefen.text.TimeFormat
import app.text2.RelativeDateFormatter as DayFormatter
import res.ErrorStrings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class RelativeDateFormatter(context: Context) {

    private val timeFormat = TimeFormat(
        context,
        ErrorStrings.timeFormat12,
        ErrorStrings.timeFormat24
    )

    /**
     * The strings and the default locale are read once at construction, so later locale changes do
     * not reach this instance.
     */
    private val dateFormats = DayFormatter(
        IdentityFormat(context.getString(ErrorStrings.dateFormatToday).replaceFirstChar { it.titlecase(Locale.getDefault()) }),
        IdentityFormat(context.getString(ErrorStrings.dateFormatYesterday).replaceFirstChar { it.titlecase(Locale.getDefault()) }),
        SimpleDateFormat(context.getString(ErrorStrings.dateFormatShort), Locale.getDefault()),
        SimpleDateFormat(context.getString(ErrorStrings.dateFormatLong), Locale.getDefault())
    )

    fun formatDate(date: Date): String {
        return "${dateFormats.format(date)}, ${timeFormat.format(date)}"
    }
}
