/*
 * Builds one-line, ellipsized text layouts that print a day in upper case, for use as sticky day
 * headers in the favorites list. The private factory sets up the date format, a bold paint and a
 * width once. createDayHeaders then reuses that factory for the first item of each distinct day in
 * the list.
 */
package com.syrefen.ui.schedule.favorites

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import app.agenda.AgendaItem
import app.text.createStaticLayout
import app.theme.getOnSurfaceColor
import resources.R
import com.syrefen.Theme
import com.syrefen.toStartOfDay
import com.syrefen.recyclerview.StickyHeaderDecoration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private class DayHeaderFactory(private val context: Context, private val theme: Theme) {

	private val dateFormat = SimpleDateFormat(context.getString(R.string.schedule_day_format), Locale.getDefault()).apply {
		// Formatting happens in GMT, so the printed day is the GMT calendar day of the Date passed
		// in.
		timeZone = TimeZone.getTimeZone("GMT")
	}

	private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
		typeface = Typeface.create(context.getString(R.string.header_font_family), Typeface.BOLD)
		// The 12dp size is converted with the system display metrics, not with the metrics of the
		// given context.
		textSize = TypedValue
			.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				12f,
				Resources.getSystem().displayMetrics
			)
		color = theme.getOnSurfaceColor(context)
	}

	/**
	 * This value serves as both the layout width and the ellipsize width, so a long day label is
	 * cut with an ellipsis on a single line.
	 */
	private val padding = StickyHeaderDecoration.calculateWidth(
		context,
		context.resources.getDimensionPixelOffset(R.dimen.schedule_header_offset)
	)

	fun createDayHeader(day: Date): StaticLayout {
		val dayString = dateFormat.format(day).uppercase(Locale.getDefault())
		return createStaticLayout(
			source = dayString,
			paint = paint,
			width = padding,
			ellipsize = TextUtils.TruncateAt.END,
			ellipsizedWidth = padding,
			maxLines = 1
		)
	}
}

/**
 * One day header for the first item of each day, keyed by that item's position.
 */
internal fun List<AgendaItem>.createDayHeaders(context: Context, theme: Theme): Map<Int, StaticLayout> {
	val factory = DayHeaderFactory(context, theme)
	// Example: items on days A, A, B give (0,A), (1,A), (2,B). distinctBy keeps the first pair per
	// day, giving {0 to header A, 2 to header B}. An empty list gives an empty map.
	return mapIndexed { index, item -> index to item.startDate.toStartOfDay() }
		.distinctBy { (_, day) -> day }
		.associate { (index, day) -> index to factory.createDayHeader(day) }
}
