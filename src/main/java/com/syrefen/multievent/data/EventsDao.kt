/*
 * Declares Room queries on the `events` table, whose implementations Room generates. The one
 * concrete method chains the generated delete and insert into a single transaction.
 */
package com.syrefen.multievent.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class EventsDao {

  @Query("SELECT * FROM events")
  abstract suspend fun getAllEvents(): List<Event>

  /**
   * If several rows share an eventId, the query returns just one of them; with no match, it
   * returns null.
   */
  @Query("SELECT * FROM events WHERE eventId = :id LIMIT 1")
  abstract suspend fun getEventById(id: Long): Event?

  @Insert
  abstract suspend fun insertEvents(events: Collection<Event>)

  @Query("SELECT * FROM events WHERE uuid IN (:ids)")
  abstract suspend fun getEventsByIds(ids: Collection<String>): List<Event>

  @Query("SELECT * FROM events WHERE uuid MATCH :query")
  abstract suspend fun searchEvents(query: String): List<Event>

  @Query("DELETE FROM events")
  abstract suspend fun deleteAll()

  @Transaction
  open suspend fun replaceEvents(events: Collection<Event>) {
    deleteAll()
    insertEvents(events)
  }
}
