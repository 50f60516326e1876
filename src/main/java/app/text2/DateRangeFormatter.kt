/*
 * Builds one label for a date range, choosing among four format strings by how much the start and
 * end share: the same day, the same month, the same year, or none of these. The day, month and
 * year pieces come from the injected Formats and are passed as positional arguments to
 * String.format. A null start or end gives null.
 */
package app.text2

import java.text.Format
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateRangeFormatter(
    private val sameDayFormat: String,
    private val sameMonthFormat: String,
    private val sameYearFormat: String,
    private val otherYearFormat: String,
    private val dayFormat: Format,
    private val monthFormat: Format,
    private val yearFormat: Format
) {

    /**
     * Dates are split into fields in GMT, so the same-day, same-month and same-year choice is made
     * in GMT whatever zone the Formats use.
     */
    private val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))

    fun formatRange(start: Date?, end: Date?): CharSequence? {
        if (start != null && end != null) {
            calendar.time = start
            val startMonth = calendar[Calendar.MONTH]
            val startDay = calendar[Calendar.DAY_OF_MONTH]
            val startYear = calendar[Calendar.YEAR]
            calendar.time = end
            val endMonth = calendar[Calendar.MONTH]
            val endDay = calendar[Calendar.DAY_OF_MONTH]
            val endYear = calendar[Calendar.YEAR]

            // For example, the 3rd and the 3rd of one month give sameDayFormat with the end's day,
            // month and year. The 3rd to the 9th give sameMonthFormat with both days.
            return if (startDay == endDay && startMonth == endMonth && startYear == endYear) {
                String.format(
                    sameDayFormat,
                    dayFormat.format(end),
                    monthFormat.format(end),
                    yearFormat.format(end)
                )
            } else if (startMonth == endMonth && startYear == endYear) {
                String.format(
                    sameMonthFormat,
                    dayFormat.format(start),
                    dayFormat.format(end),
                    monthFormat.format(end),
                    yearFormat.format(end)
                )
            } else if (startYear == endYear) {
                // sameYearFormat gets five arguments: the start day and month, then the end day,
                // month and year.
                String.format(
                    sameYearFormat,
                    dayFormat.format(start),
                    monthFormat.format(start),
                    dayFormat.format(end),
                    monthFormat.format(end),
                    yearFormat.format(end)
                )
            } else String.format(
                otherYearFormat,
                dayFormat.format(start),
                monthFormat.format(start),
                yearFormat.format(start),
                dayFormat.format(end),
                monthFormat.format(end),
                yearFormat.format(end)
            )
        }

        // This is reached only when start or end is null.
        return null
    }
}
