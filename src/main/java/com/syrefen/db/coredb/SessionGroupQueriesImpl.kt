/*
 * Keeps the sessionGroup table, which links a session to a group within an event, by inserting one
 * link at a time or clearing all links of an event. Each method runs one SQL statement on the
 * shared SqlDriver and then calls notifyQueries with the same identifier. That call tells live
 * queries held by other query objects of the same CoreDatabase to re-run, so screens built on
 * those queries see the change.
 */
package com.syrefen.db.coredb

import com.syrefen.db.SessionGroup
import com.syrefen.db.SessionGroupQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class SessionGroupQueriesImpl(
	private val database: CoreDatabase,
	private val driver: SqlDriver
) : TransacterImpl(driver), SessionGroupQueries {

  override fun insert(sessionGroup: SessionGroup) {
    // The VALUES list is positional, so the three binds must follow the table's column order. If
    // the new row clashes with a unique key, SQLite's OR REPLACE deletes the old row first.
    driver.execute(-819696599, """
        |INSERT OR REPLACE
        |INTO sessionGroup
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
      bindLong(1, sessionGroup.sessionId)
      bindLong(2, sessionGroup.eventId)
      bindLong(3, sessionGroup.groupId)
    }
    // The lambda adds up listener lists from other query objects. Any live query that reads
    // sessionGroup and should refresh after this write needs its list added here and in
    // deleteById. Inside a transaction, TransacterImpl holds the notification until the
    // transaction ends.
    notifyQueries(-819696599, { database.sessionLocationQueries.queries + database.sessionQueries.sessionBySpeakerQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleLocationCountQueries + database.scheduleItemQueries.scheduleLocationQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries + database.scheduleItemQueries.scheduleSpeakerQueries + database.scheduleItemQueries.scheduleTagQueries + database.sessionTagDao.sessionTagsQueries })
  }

  /**
   * Removes every sessionGroup row whose eventId matches. If no row matches, nothing is deleted,
   * but the listed queries are still notified.
   */
  override fun deleteById(eventId: Long) {
    driver.execute(1628485766, """
        |DELETE FROM sessionGroup
        |WHERE eventId = ?
        """.trimMargin(), 1) {
      bindLong(1, eventId)
    }
    notifyQueries(1628485766, { database.sessionLocationQueries.queries + database.sessionQueries.sessionBySpeakerQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleLocationCountQueries + database.scheduleItemQueries.scheduleLocationQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries + database.scheduleItemQueries.scheduleSpeakerQueries + database.scheduleItemQueries.scheduleTagQueries + database.sessionTagDao.sessionTagsQueries })
  }
}
