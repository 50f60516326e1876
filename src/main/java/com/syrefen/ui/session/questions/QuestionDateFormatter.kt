/*
 * Turns a question's timestamp into display text. A time from today shows only the time, with its
 * first letter in upper case. Any other day adds a date, whose pattern depends on whether the year
 * is the current year. The date and time are then joined through a string resource.
 */
package com.syrefen.ui.session.questions

import android.content.Context
import android.text.format.DateUtils
import com.syrefen.R
import com.syrefen.text.TimeFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class QuestionDateFormatter(private val context: Context) {

    private val timeFormat = TimeFormat(context, R.string.time_format_short, R.string.time_format_long)

    private val sameYearDateFormat = SimpleDateFormat(context.getString(R.string.date_format_same_year), Locale.getDefault())
    private val otherYearDateFormat = SimpleDateFormat(context.getString(R.string.date_format_other_year), Locale.getDefault())

    /**
     * Compares calendar years in the default time zone, so a date only a few days back, in last
     * December, still counts as a different year.
     */
    private fun isDifferentYear(date: Date) = Calendar.getInstance().let { now ->
        now.timeInMillis = System.currentTimeMillis()
        Calendar.getInstance().let {
            it.timeInMillis = date.time
            now.get(Calendar.YEAR) != it.get(Calendar.YEAR)
        }
    }

    /**
     * DateUtils.isToday picks the time-only branch, so no date part appears for today's questions.
     */
    fun format(date: Date) = if (DateUtils.isToday(date.time))
        timeFormat.format(date).replaceFirstChar { it.titlecase(Locale.getDefault()) }
    else {
        val dateString = if (isDifferentYear(date))
            otherYearDateFormat.format(date)
        else
            sameYearDateFormat.format(date)

        val timeString = timeFormat.format(date).replaceFirstChar { it.titlecase(Locale.getDefault()) }

        // Argument order matters: the resource receives the date string first and the time string
        // second.
        context.getString(R.string.question_date_format, dateString, timeString)
    }
}
