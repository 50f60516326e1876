/*
 * Provides interchangeable ways to build a session subtitle: a start-to-end time range, the
 * location names, or both. Each way takes a session item and returns display text. The time-based
 * formats use their own TimeFormat set to GMT, so the times shown do not depend on the device's
 * time zone.
 */
package com.syrefen.ui.schedule.common.view

import android.content.Context
import com.syrefen.text.TimeFormat
import res.R
import schedule.ScheduleItem
import java.util.TimeZone

/**
 * Интерфейс для текста подзаголовка доклада.
 */
internal interface SessionSubtitleFormat {

	/**
	 * @return Текст подзаголовка доклада.
	 */
	fun format(session: ScheduleItem.SessionItem): CharSequence

	/**
	 * Подзаголовок содержит время начала и окончания доклада.
	 */
	class DateRangeFormat(private val context: Context) : SessionSubtitleFormat {

		/**
		 * GMT is set once here, so every later format call uses it.
		 */
		private val timeFormat = TimeFormat(context, R.string.session_date_format, R.string.session_time_format).apply {
			timeZone = TimeZone.getTimeZone("GMT")
		}

		override fun format(session: ScheduleItem.SessionItem) = context.getString(
			R.string.session_time_range,
			timeFormat.format(session.startDate),
			timeFormat.format(session.endDate)
		)
	}

	/**
	 * Subtitle made only of location names joined with ", ", which is empty when the session has
	 * no locations.
	 */
	class Locations : SessionSubtitleFormat {

		override fun format(session: ScheduleItem.SessionItem) = session.locations
			.joinToString { it.name }
	}

	/**
	 * Подзаголовок содержит время начала и окончания доклада, а также локации.
	 */
	class DateAndLocationsFormat(private val context: Context) : SessionSubtitleFormat {

		private val timeFormat = TimeFormat(context, R.string.session_date_format, R.string.session_time_format).apply { timeZone = TimeZone.getTimeZone("GMT") }

		/**
		 * The time range comes first, followed by each location name, all joined with ", ". With
		 * two locations this gives "range, A, B". With none, only the range remains.
		 */
		override fun format(session: ScheduleItem.SessionItem): CharSequence = listOf(
			context.getString(
				R.string.session_time_range,
				timeFormat.format(session.startDate),
				timeFormat.format(session.endDate)
			)
		)
			.plus(session.locations.map { it.name })
			.joinToString()
	}
}
