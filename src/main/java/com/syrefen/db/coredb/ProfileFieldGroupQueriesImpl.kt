/*
 * Stores and reads profile field groups for one event and locale through a SQL driver. Each
 * selecting query is a ProfileFieldGroupsQuery tied to the profileFieldGroups list. insert and
 * deleteByEventId write first, then notify that list so live queries re-run. Rows come back in
 * ascending position order.
 */
package com.syrefen.db.coredb

import com.syrefen.db.ProfileFieldGroupRecord
import com.syrefen.db.ProfileFieldGroupQueries
import com.syrefen.db.ProfileFieldGroupHeader
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ProfileFieldGroupQueriesImpl(
	private val database: CoreDatabase,
	private val driver: SqlDriver
) : TransacterImpl(driver), ProfileFieldGroupQueries {

	// Queries that are notified when profileFieldGroup rows change
	val profileFieldGroups: MutableList<Query<*>> = copyOnWriteList()

	override fun selectByEventId(eventId: Long, locale: String): Query<ProfileFieldGroupHeader> = profileFieldGroups(
		eventId,
		locale
	) { id, title, icon -> ProfileFieldGroupHeader(id, title, icon) }

	/**
	 * Columns 0 and 1 are asserted non-null and throw if NULL, while column 2, the icon, may be
	 * null.
	 */
	fun <T : Any> profileFieldGroups(eventId: Long, locale: String, mapper: (String, String, String?) -> T): Query<T> =
		ProfileFieldGroupsQuery(eventId, locale) { cursor ->
			mapper(
				cursor.getString(0)!!,
				cursor.getString(1)!!,
				cursor.getString(2)
			)
		}

	/**
	 * INSERT OR REPLACE makes a row that conflicts on a uniqueness constraint overwrite the old
	 * one rather than fail.
	 */
	override fun insert(profileFieldGroup: ProfileFieldGroupRecord) {
		driver.execute(
			326384064, """
	  |INSERT OR REPLACE INTO profileFieldGroup VALUES (?, ?, ?, ?, ?, ?)""".trimMargin(), 6
		) {
			bindString(1, profileFieldGroup.id)
			bindLong(2, profileFieldGroup.eventId)
			bindString(3, profileFieldGroup.locale)
			bindString(4, profileFieldGroup.title)
			bindString(5, profileFieldGroup.icon)
			// Widened to Long because the driver binds integers only as Long.
			bindLong(6, profileFieldGroup.position.toLong())
		}
		// Notifying after the write lets registered queries re-run and see the new row.
		notifyQueries(326384064) { database.profileFieldGroupQueries.profileFieldGroups }
	}

	override fun deleteByEventId(eventId: Long, locale: String) {
		driver.execute(
			-303564498, """
	  |DELETE FROM profileFieldGroup
	  |WHERE eventId = ?
	  |AND locale = ?""".trimMargin(), 2
		) {
			bindLong(1, eventId)
			bindString(2, locale)
		}
		notifyQueries(-303564498) { database.profileFieldGroupQueries.profileFieldGroups }
	}

	/**
	 * Passing profileFieldGroups to Query places each instance where insert and delete
	 * notifications reach it.
	 */
	private inner class ProfileFieldGroupsQuery<out T : Any>(
		val eventId: Long,
		val locale: String,
		mapper: (SqlCursor) -> T
	) : Query<T>(profileFieldGroups, mapper) {
		override fun execute() = driver.executeQuery(
			615134472, """
	  |SELECT
	  |  id,
	  |  title,
	  |  icon
	  |FROM profileFieldGroup
	  |WHERE eventId = ?
	  |AND locale = ?
	  |ORDER BY position ASC""".trimMargin(), 2
		) {
			bindLong(1, eventId)
			bindString(2, locale)
		}

		override fun toString() = "ProfileFieldGroup.sq:profileFieldGroups"
	}
}
