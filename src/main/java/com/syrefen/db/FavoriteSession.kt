package com.syrefen.db

import java.util.Date

data class FavoriteSession(
	val title: String,
	val startDate: Date,
	val startDateUtc: Date,
	val locale: String,
	val eventId: Long,
	val entityId: Long
) {
	/**
	 * Date.toString renders in the JVM default time zone, so startDateUtc prints in the local zone
	 * too.
	 */
	override fun toString(): String =
		"""
        |FavoriteSession [
        |  title: $title
        |  startDate: $startDate
        |  startDateUtc: $startDateUtc
        |  locale: $locale
        |  eventId: $eventId
        |  entityId: $entityId
        |]
        """.trimMargin()
}
