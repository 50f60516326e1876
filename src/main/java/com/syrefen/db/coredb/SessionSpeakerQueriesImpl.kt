/*
 * Writes and clears the sessionSpeaker table, which links a session to a speaker with a position,
 * for one event. After each statement it notifies the live queries that read speaker links, so
 * speaker lists and speaker-based session searches re-run.
 */
package com.syrefen.db.coredb

import com.syrefen.db.ProfileFieldQueries
import com.syrefen.db.SessionSpeaker
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class SessionSpeakerQueriesImpl(
	private val database: CoreDatabase,
	private val driver: SqlDriver
) : TransacterImpl(driver), ProfileFieldQueries {

  override fun insert(sessionSpeaker: SessionSpeaker) {
    driver.execute(1645584617, """
        |INSERT OR REPLACE
        |INTO sessionSpeaker
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      // The binds follow the table's column order, and position is stored as given.
      bindLong(1, sessionSpeaker.sessionId)
      bindLong(2, sessionSpeaker.eventId)
      bindLong(3, sessionSpeaker.speakerId)
      bindLong(4, sessionSpeaker.position)
    }
    // A live query that reads sessionSpeaker and should refresh after this write needs its
    // listener list added here and in deleteById.
    notifyQueries(1645584617, { database.sessionDetailsDao.speakerQueries + database.sessionQueries.sessionBySpeakerQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSpeakerQueries })
  }

  /**
   * Removes every speaker link whose eventId matches, not a single row.
   */
  override fun deleteById(eventId: Long) {
    driver.execute(880430022, """
        |DELETE
        |FROM sessionSpeaker
        |WHERE eventId = ?
        """.trimMargin(), 1) {
      bindLong(1, eventId)
    }
    notifyQueries(880430022, { database.sessionDetailsDao.speakerQueries + database.sessionQueries.sessionBySpeakerQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSpeakerQueries })
  }
}
