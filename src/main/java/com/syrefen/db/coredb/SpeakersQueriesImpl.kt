/*
 * Runs the speaker-table SQL for one database. It writes and deletes speaker rows, and it builds
 * live Query objects that page through an event's visible speakers in one locale, limit them to
 * favorites, or search them with full-text search. Each read method wraps a private Query subclass
 * whose execute() binds arguments in the order their placeholders appear in the SQL, and whose
 * mapper turns a cursor row into the caller's type. Each subclass registers in one of four
 * copy-on-write listener lists held here. Insert and delete notify these lists together with lists
 * owned by other query classes of the database, so observers of speaker data re-run after a write.
 */
package com.syrefen.db.coredb

import com.syrefen.db.AttendeeDao
import com.syrefen.db.FavoriteType
import com.syrefen.db.Speaker
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

/**
 * The database reference is used only to reach the favorite type adapter and the listener lists of
 * sibling query classes when notifying. The driver runs every statement and is also handed to
 * TransacterImpl, which supplies notifyQueries.
 */
internal class SpeakersQueriesImpl(
    private val database: CoreDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver),
    AttendeeDao {
    /**
     * Listeners for AllSpeakersQuery instances; the Query constructor receives this list, and
     * insert and delete notify it. A copy-on-write list lets notification iterate while queries
     * add or remove themselves.
     */
    internal val allSpeakersTables: MutableList<Query<*>> =
        copyOnWriteList()

    /**
     * Listener list for FavoriteSpeakersQuery, notified by the same writes.
     */
    internal val favoriteSpeakersTables: MutableList<Query<*>> =
        copyOnWriteList()

    /**
     * Listener list for SearchSpeakerIdsQuery.
     */
    internal val searchSpeakerIdsTables: MutableList<Query<*>> =
        copyOnWriteList()

    /**
     * Listener list for SearchSpeakersQuery.
     */
    internal val searchSpeakersTables: MutableList<Query<*>> =
        copyOnWriteList()

    /**
     * Returns the live list itself, not a snapshot.
     */
    fun allSpeakersTables(): List<Query<*>> = allSpeakersTables

    /**
     * Columns 0 to 2 are asserted non-null, so a NULL id, eventId or locale throws in the mapper.
     * Columns 8 and 9 hold 0 or 1 and become Booleans by comparing with 1L. For example, a stored
     * authorized value of 1 yields isAuthorized = true, and 0 yields false.
     */
    public override fun <T : Any> speakersPage(
        eventId: Long,
        deviceId: String,
        type: FavoriteType,
        locale: String,
        limit: Long,
        offset: Long,
        mapper: (
            id: Long,
            eventId: Long,
            locale: String,
            firstName: String?,
            lastName: String?,
            company: String?,
            position: String?,
            thumbnail: String?,
            isAuthorized: Boolean,
            isFavorite: Boolean
        ) -> T
    ): Query<T> = AllSpeakersQuery(eventId, deviceId, type, locale, limit, offset) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getLong(8)!! == 1L,
            cursor.getLong(9)!! == 1L
        )
    }

    /**
     * Replaces the row when the table's uniqueness constraints conflict, so inserting the same
     * speaker twice leaves one row holding the latest values.
     */
    override fun insert(speaker: Speaker) {
        driver.execute(1_205_665_204, """
        |INSERT OR REPLACE
        |INTO speaker
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
            // The positional VALUES list depends on these binds following the speaker table's
            // column order exactly.
            bindLong(1, speaker.id)
            bindLong(2, speaker.eventId)
            bindString(3, speaker.locale)
            bindString(4, speaker.firstName)
            bindString(5, speaker.lastName)
            bindString(6, speaker.company)
            bindString(7, speaker.position)
            bindString(8, speaker.thumbnail)
            // Booleans are stored as 1 or 0, matching the "== 1L" checks in the mappers and the
            // "hidden = 0" filters.
            bindLong(9, if (speaker.authorized) 1L else 0L)
            // The hidden flag is written here but never returned; every read in this class
            // excludes rows where it is nonzero.
            bindLong(10, if (speaker.hidden) 1L else 0L)
        }
        // Refresh every query that reads the speaker table.
        notifyQueries(1_205_665_204, { database.attendeeDao.allSpeakersTables + database.attendeeDao.favoriteSpeakersTables + database.attendeeDao.searchSpeakerIdsTables + database.attendeeDao.searchSpeakersTables + database.sessionDetailsDao.speakerQueries + database.sessionQueries.sessionBySpeakerQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSpeakerQueries })
    }

    /**
     * Returns only ids, with no ordering, limit or favorite flag. DISTINCT keeps each matching
     * speaker to a single row.
     */
    public override fun searchAttendeeIds(
        query: String,
        eventId: Long,
        locale: String
    ): Query<Long> = SearchSpeakerIdsQuery(query, eventId, locale) { cursor ->
        cursor.getLong(0)!!
    }

    fun searchSpeakerIdsTables(): List<Query<*>> = searchSpeakerIdsTables

    public override fun <T : Any> searchAttendees(
        eventId: Long,
        deviceId: String,
        type: FavoriteType,
        query: String,
        locale: String,
        limit: Long,
        offset: Long,
        mapper: (
            id: Long,
            eventId: Long,
            locale: String,
            firstName: String?,
            lastName: String?,
            company: String?,
            position: String?,
            thumbnail: String?,
            isAuthorized: Boolean,
            isFavorite: Boolean
        ) -> T
    ): Query<T> = SearchSpeakersQuery(eventId, deviceId, type, query, locale, limit, offset) {
            // Maps the same ten columns in the same order as speakersPage, so one mapper function
            // fits all three page queries.
            cursor -> mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6),
        cursor.getString(7),
        cursor.getLong(8)!! == 1L,
        cursor.getLong(9)!! == 1L
    )
    }

    fun searchSpeakersTables(): List<Query<*>> = searchSpeakersTables

    /**
     * Removes every speaker of the given event and locale in one statement, including hidden ones.
     * Other events and locales are untouched.
     */
    public override fun delete(eventId: Long, locale: String) {
        driver.execute(1_053_999_270, """
        |DELETE
        |FROM speaker
        |WHERE speaker.eventId = ?
        |AND speaker.locale = ?
        """.trimMargin(), 2) {
            bindLong(1, eventId)
            bindString(2, locale)
        }
        // Refresh every query that reads the speaker table.
        notifyQueries(1_053_999_270, { database.attendeeDao.allSpeakersTables + database.attendeeDao.favoriteSpeakersTables + database.attendeeDao.searchSpeakerIdsTables + database.attendeeDao.searchSpeakersTables + database.sessionDetailsDao.speakerQueries + database.sessionQueries.sessionBySpeakerQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSpeakerQueries })
    }

    /**
     * The parameter order differs from speakersPage, with locale before deviceId. Callers that
     * pass arguments by position must follow this order.
     */
    public override fun <T : Any> favoriteSpeakersPage(
        eventId: Long,
        locale: String,
        deviceId: String,
        type: FavoriteType,
        limit: Long,
        offset: Long,
        mapper: (
            id: Long,
            eventId: Long,
            locale: String,
            firstName: String?,
            lastName: String?,
            company: String?,
            position: String?,
            thumbnail: String?,
            isAuthorized: Boolean,
            isFavorite: Boolean
        ) -> T
    ): Query<T> = FavoriteSpeakersQuery(eventId, locale, deviceId, type, limit, offset) { cursor ->
        mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6),
        cursor.getString(7),
        cursor.getLong(8)!! == 1L,
        cursor.getLong(9)!! == 1L
    )
    }

    fun favoriteSpeakersTables(): List<Query<*>> = favoriteSpeakersTables

    /**
     * Pages through the visible speakers of one event and locale, flagging each speaker that the
     * device has favorited under the given type.
     */
    private inner class AllSpeakersQuery<out T : Any>(
        private val eventId: Long,
        private val deviceId: String,
        private val type: FavoriteType,
        private val locale: String,
        private val limit: Long,
        private val offset: Long,
        mapper: (SqlCursor) -> T
    ) : Query<T>(allSpeakersTables, mapper) {
        override fun execute(): SqlCursor =
            driver.executeQuery(-979_847_430, """
            |SELECT
            |  speaker.id,
            |  speaker.eventId,
            |  speaker.locale,
            |  speaker.firstName,
            |  speaker.lastName,
            |  speaker.company,
            |  speaker.position,
            |  speaker.thumbnail,
            |  speaker.authorized,
            |  EXISTS(
            |    SELECT 1
            |    FROM favorite
            |    WHERE favorite.entityId = speaker.id
            |    AND favorite.eventId = ?
            |    AND favorite.deviceId = ?
            |    AND favorite.isDeleted = 0
            |    AND favorite.type = ?
            |  ) AS favorite
            |FROM speaker
            |WHERE speaker.eventId = ?
            |AND speaker.locale = ?
            |AND speaker.hidden = 0
            |ORDER BY
            |  speaker.lastName COLLATE NOCASE ASC,
            |  speaker.firstName COLLATE NOCASE ASC
            |LIMIT ?
            |OFFSET ?
            """.trimMargin(), 7) {
            // The favorite subquery sits in the select list, before the WHERE clause, so its three
            // placeholders come first. This is why eventId is bound twice, at positions 1 and 4.
            bindLong(1, eventId)
            bindString(2, deviceId)
            // FavoriteType is stored as a string, so it is encoded with the database's favorite
            // adapter. Binding it any other way would fail to match the stored favorite.type
            // values.
            bindString(3, database.favoriteAdapter.typeAdapter.encode(type))
            bindLong(4, eventId)
            bindString(5, locale)
            // With limit 20 and offset 40, the query returns rows 41 to 60 of the name-sorted
            // list, which is the third page of 20.
            bindLong(6, limit)
            bindLong(7, offset)
        }

        /**
         * Label of the form "file:query", used when the query is printed.
         */
        override fun toString(): String = "Speakers.sq:allSpeakers"
    }

    /**
     * Returns only speakers that have a non-deleted favorite for this event, device and type,
     * using the same sort order and paging as AllSpeakersQuery.
     */
    private inner class FavoriteSpeakersQuery<out T : Any>(
        private val eventId: Long,
        private val locale: String,
        private val deviceId: String,
        private val type: FavoriteType,
        private val limit: Long,
        private val offset: Long,
        mapper: (SqlCursor) -> T
    ) : Query<T>(favoriteSpeakersTables, mapper) {
        /**
         * EXISTS(SELECT 1) always evaluates to 1. Every row here has already passed the favorite
         * filter, so isFavorite maps to true without a second lookup.
         */
        override fun execute(): SqlCursor =
            driver.executeQuery(-348_033_205, """
            |SELECT
            |  speaker.id,
            |  speaker.eventId,
            |  speaker.locale,
            |  speaker.firstName,
            |  speaker.lastName,
            |  speaker.company,
            |  speaker.position,
            |  speaker.thumbnail,
            |  speaker.authorized,
            |  EXISTS(SELECT 1) AS favorite
            |FROM speaker
            |WHERE speaker.eventId = ?
            |AND speaker.locale = ?
            |AND speaker.hidden = 0
            |AND EXISTS(
            |  SELECT 1
            |  FROM favorite
            |  WHERE favorite.entityId = speaker.id
            |  AND favorite.eventId = ?
            |  AND favorite.deviceId = ?
            |  AND favorite.isDeleted = 0
            |  AND favorite.type = ?
            |)
            |ORDER BY
            |  speaker.lastName COLLATE NOCASE ASC,
            |  speaker.firstName COLLATE NOCASE ASC
            |LIMIT ?
            |OFFSET ?
            """.trimMargin(), 7) {
            // Here the WHERE placeholders come before the favorite ones, so the bind order is
            // eventId, locale, eventId, deviceId, type, limit, offset.
            bindLong(1, eventId)
            bindString(2, locale)
            bindLong(3, eventId)
            bindString(4, deviceId)
            bindString(5, database.favoriteAdapter.typeAdapter.encode(type))
            bindLong(6, limit)
            bindLong(7, offset)
        }

        override fun toString(): String = "Speakers.sq:favoriteSpeakers"
    }

    /**
     * Finds the ids of visible speakers whose full-text index entry matches the query.
     */
    private inner class SearchSpeakerIdsQuery<out T : Any>(
        private val query: String,
        private val eventId: Long,
        private val locale: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(searchSpeakerIdsTables, mapper) {
        /**
         * The FTS row is joined to speaker by docid = rowid. The MATCH condition sits in the ON
         * clause, so speakers without a match are dropped before the WHERE filters apply.
         */
        override fun execute(): SqlCursor =
            driver.executeQuery(594_188_092, """
            |SELECT DISTINCT
            |  speaker.id
            |FROM speaker
            |JOIN speaker_fts
            |  ON speaker_fts.docid = speaker.rowid
            |  AND speaker_fts MATCH ?
            |WHERE speaker.eventId = ?
            |AND speaker.locale = ?
            |AND speaker.hidden = 0
            """.trimMargin(), 3) {
            // The query string goes to MATCH unchanged, so full-text query syntax in it takes
            // effect.
            bindString(1, query)
            bindLong(2, eventId)
            bindString(3, locale)
        }

        override fun toString(): String = "Speakers.sq:searchSpeakerIds"
    }

    /**
     * Combines the full-text join of SearchSpeakerIdsQuery with the favorite flag, sorting and
     * paging of AllSpeakersQuery.
     */
    private inner class SearchSpeakersQuery<out T : Any>(
        private val eventId: Long,
        private val deviceId: String,
        private val type: FavoriteType,
        private val query: String,
        private val locale: String,
        private val limit: Long,
        private val offset: Long,
        mapper: (SqlCursor) -> T
    ) : Query<T>(searchSpeakersTables, mapper) {
        override fun execute(): SqlCursor =
            driver.executeQuery(1_140_281_879, """
            |SELECT DISTINCT
            |  speaker.id,
            |  speaker.eventId,
            |  speaker.locale,
            |  speaker.firstName,
            |  speaker.lastName,
            |  speaker.company,
            |  speaker.position,
            |  speaker.thumbnail,
            |  speaker.authorized,
            |  EXISTS(
            |    SELECT 1
            |    FROM favorite
            |    WHERE favorite.entityId = speaker.id
            |    AND favorite.eventId = ?
            |    AND favorite.deviceId = ?
            |    AND favorite.isDeleted = 0
            |    AND favorite.type = ?
            |  ) AS favorite
            |FROM speaker
            |JOIN speaker_fts
            |  ON speaker_fts.docid = speaker.rowid
            |  AND speaker_fts MATCH ?
            |WHERE speaker.eventId = ?
            |AND speaker.locale = ?
            |AND speaker.hidden = 0
            |ORDER BY
            |  speaker.lastName COLLATE NOCASE ASC,
            |  speaker.firstName COLLATE NOCASE ASC
            |LIMIT ?
            |OFFSET ?
            """.trimMargin(), 8) {
            // Placeholders are bound in textual order: the three favorite-subquery values, then
            // the MATCH text, then eventId and locale from WHERE, and finally limit and offset.
            // That makes 8 in all.
            bindLong(1, eventId)
            bindString(2, deviceId)
            bindString(3, database.favoriteAdapter.typeAdapter.encode(type))
            bindString(4, query)
            bindLong(5, eventId)
            bindString(6, locale)
            bindLong(7, limit)
            bindLong(8, offset)
        }

        override fun toString(): String = "Speakers.sq:searchSpeakers"
    }
}
