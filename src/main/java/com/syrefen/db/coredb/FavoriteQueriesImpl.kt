/*
 * Reads and writes rows of the favorite table through a SQLDelight SqlDriver, and maps each row to
 * a Favorite, Deleted, Long or Boolean. Read methods return Query objects built from private inner
 * classes. Each one binds its stored arguments and runs its SELECT only when executed, and it sits
 * in one of the copy-on-write lists declared at the top of the class. Write methods run a
 * statement on the driver right away and then call notifyQueries with one fixed group of query
 * lists, some of them owned by other parts of the database, so that observed queries run again.
 * The type column goes through the favorite adapter as text, isDeleted is stored as 1 or 0, and
 * updateTime goes through a date adapter as text or NULL.
 */
package com.syrefen.db.coredb

import com.syrefen.db.Deleted
import com.syrefen.db.Favorite
import com.syrefen.db.FavoriteQueries
import com.syrefen.db.FavoriteType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.util.Date

/**
 * Builds on TransacterImpl, which supplies notifyQueries and transaction support. The database
 * gives access to the column adapters and to the query lists of other holders that are refreshed
 * after each write here.
 */
internal class FavoriteQueriesImpl(
    private val database: CoreDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), FavoriteQueries {
    /**
     * Holds FavoriteQuery instances. A SQLDelight Query adds itself to its list when its first
     * listener is attached and removes itself after its last listener is removed. Because the list
     * is copy-on-write, notification can iterate over it while listeners are being added or
     * removed.
     */
    val favoriteQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Holds FavoriteIdQuery instances that are being observed. It is notified by every write in
     * this class.
     */
    val favoriteIdQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Holds FavoriteEntitiesQuery instances, which are created by countFavorites.
     */
    val favoriteEntitiesQueries: MutableList<Query<*>> = copyOnWriteList()

    val entityQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Holds IsFavoriteQuery instances, which are created by isFavorite.
     */
    val isFavoriteQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Holds CreatedQuery instances, which back selectFavoriteByEntity.
     */
    val createdQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Holds DeletedQuery instances, which back selectAttendee.
     */
    val deletedQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Generic reader for rows that match event, device, entity and type exactly. The mapper
     * receives the columns in favorite.* order: id, serverId, type, eventId, entityId, deviceId,
     * isDeleted, updateTime. Every column except serverId and updateTime is read with a non-null
     * assertion, so a NULL in any of them throws when the row is mapped. isDeleted becomes true
     * only for a stored 1.
     */
    fun <T : Any> favorite(
        eventId: Long,
        deviceId: String,
        entityId: Long,
        type: FavoriteType,
        mapper: (
            id: Long,
            serverId: String?,
            type: FavoriteType,
            eventId: Long,
            entityId: Long,
            deviceId: String,
            isDeleted: Boolean,
            updateTime: Date?
        ) -> T
    ): Query<T> = FavoriteQuery(eventId, deviceId, entityId, type) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1),
            database.favoriteAdapter.typeAdapter.decode(cursor.getString(2)!!),
            cursor.getLong(3)!!,
            cursor.getLong(4)!!,
            cursor.getString(5)!!,
            cursor.getLong(6)!! == 1L, cursor.getString(7)?.let { database.favoriteAdapter.updateTimeAdapter.decode(it) }
        )
    }

    /**
     * Maps each matching row to a Favorite. The lambda parameters carry trailing underscores so
     * that they do not shadow the method parameters of the same names.
     */
    override fun selectFavorite(
        eventId: Long,
        deviceId: String,
        entityId: Long,
        type: FavoriteType
    ): Query<Favorite> = favorite(
        eventId,
        deviceId,
        entityId,
        type
    ) { id, serverId, type_, eventId_, entityId_, deviceId_, isDeleted, updateTime ->
        Favorite(
            id,
            serverId,
            type_,
            eventId_,
            entityId_,
            deviceId_,
            isDeleted, updateTime
        )
    }

    /**
     * Returns a query over the id of every row that matches all four keys, one Long per row. An
     * empty result means that no row with that combination exists.
     */
    override fun insertFavorite(
        eventId: Long,
        deviceId: String,
        entityId: Long,
        type: FavoriteType
    ): Query<Long> = FavoriteIdQuery(eventId, deviceId, entityId, type) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Yields one Long per distinct entityId among live rows (isDeleted = 0) for the event, type
     * and device, not a single total. For example, two live rows for entity 7 and one for entity 9
     * give [7, 9].
     */
    override fun countFavorites(
        eventId: Long,
        type: FavoriteType,
        deviceId: String
    ): Query<Long> = FavoriteEntitiesQuery(eventId, type, deviceId) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Writes one row and lets the database assign id, since id is never bound. serverId and
     * updateTime bind as NULL when they are null. Under SQLite's INSERT OR REPLACE, any existing
     * row that breaks a unique or primary-key constraint is deleted before the insert, so a
     * repeated call replaces that row instead of failing.
     */
    override fun insertSession(
        eventId: Long,
        deviceId: String,
        serverId: String?,
        entityId: Long,
        type: FavoriteType,
        isDeleted: Boolean,
        updateTime: Date?
    ) {
        // The driver uses the identifier as a cache key for the prepared statement, so each
        // distinct SQL text needs its own number.
        driver.execute(
            identifier = 1227762940,
            sql = """
      |INSERT OR REPLACE INTO favorite(
      |  eventId,
      |  deviceId,
      |  serverId,
      |  entityId,
      |  type,
      |  isDeleted,
      |  updateTime
      |) VALUES (?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
            parameters = 7
        ) {
            // The bind indexes follow the column order in the INSERT list, not the order of the
            // method's parameters.
            bindLong(1, eventId)
            bindString(2, deviceId)
            bindString(3, serverId)
            bindLong(4, entityId)
            // The type is stored in the adapter's string form. Every WHERE clause on type encodes
            // its argument the same way, so a row can be found only when both sides come from this
            // adapter.
            bindString(5, database.favoriteAdapter.typeAdapter.encode(type))
            // The Boolean is stored as an integer: true becomes 1 and false becomes 0. The
            // isDeleted = 0 and isDeleted = 1 filters in the queries below depend on this.
            bindLong(6, if (isDeleted) 1L else 0L)
            bindString(7, updateTime?.let { database.favoriteAdapter.updateTimeAdapter.encode(it) })
        }
        // Once the statement has run, every query that is listening in these lists is told that
        // its data changed, and it runs again. The group includes attendee, session and schedule
        // query lists, so observers outside this class also refresh after a favorite row changes.
        notifyQueries(1227762940) { database.attendeeDao.allSpeakersTables + database.attendeeDao.favoriteSpeakersTables + database.attendeeDao.searchSpeakersTables + database.attendeesListQueries.queries + database.attendeesSearchQueries.queries + database.favoriteQueries.createdQueries + database.favoriteQueries.deletedQueries + database.favoriteQueries.favoriteEntitiesQueries + database.favoriteQueries.favoriteIdQueries + database.favoriteQueries.favoriteQueries + database.favoriteQueries.isFavoriteQueries + database.sessionDao.favoriteItemsQueries + database.sessionQueries.favoriteSessionQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries }
    }

    /**
     * The cursor holds one row containing the result of EXISTS, 1 or 0, and only 1 maps to true.
     * Because isDeleted is part of the match, false asks whether a live row exists and true asks
     * whether a flagged row exists.
     */
    override fun isFavorite(
        eventId: Long,
        isDeleted: Boolean,
        deviceId: String,
        entityId: Long,
        type: FavoriteType
    ): Query<Boolean> = IsFavoriteQuery(eventId, isDeleted, deviceId, entityId, type) { cursor ->
        cursor.getLong(0)!! == 1L
    }

    /**
     * Changes the row with the given primary key: it stores serverId and updateTime and always
     * resets isDeleted to 0, so a flagged row becomes live again. An unknown id changes nothing,
     * but the notification below still goes out.
     */
    override fun updateStartDate(
        serverId: String?,
        updateTime: Date?,
        id: Long
    ) {
        driver.execute(
            identifier = 38415932,
            sql = """
      |UPDATE favorite
      |SET
      |  serverId = ?,
      |  updateTime = ?,
      |  isDeleted = 0
      |WHERE favorite.id = ?
      """.trimMargin(),
            parameters = 3
        ) {
            bindString(1, serverId)
            bindString(2, updateTime?.let { database.favoriteAdapter.updateTimeAdapter.encode(it) })
            bindLong(3, id)
        }
        // notifyQueries runs no matter how many rows the UPDATE touched, zero included.
        notifyQueries(38415932) { database.attendeeDao.allSpeakersTables + database.attendeeDao.favoriteSpeakersTables + database.attendeeDao.searchSpeakersTables + database.attendeesListQueries.queries + database.attendeesSearchQueries.queries + database.favoriteQueries.createdQueries + database.favoriteQueries.deletedQueries + database.favoriteQueries.favoriteEntitiesQueries + database.favoriteQueries.favoriteIdQueries + database.favoriteQueries.favoriteQueries + database.favoriteQueries.isFavoriteQueries + database.sessionDao.favoriteItemsQueries + database.sessionQueries.favoriteSessionQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries }
    }

    /**
     * Lists the flagged rows that have a serverId for one event and device, through deleted().
     * Each row becomes a Deleted built with named arguments.
     */
    override fun selectAttendee(eventId: Long, deviceId: String): Query<Deleted> = deleted(
        eventId,
        deviceId
    ) { id, serverId, type, eventId_, entityId, deviceId_, isDeleted, updateTime ->
        Deleted(
            id,
            serverId = serverId,
            type = type,
            eventId = eventId_,
            entityId = entityId,
            deviceId = deviceId_,
            isDeleted = isDeleted,
            updateTime = updateTime
        )
    }

    /**
     * Works like favorite(), but serverId is read with a non-null assertion and typed String. That
     * holds because DeletedQuery selects only rows where serverId IS NOT NULL.
     */
    fun <T : Any> deleted(
        eventId: Long,
        deviceId: String,
        mapper: (
            id: Long,
            serverId: String,
            type: FavoriteType,
            eventId: Long,
            entityId: Long,
            deviceId: String,
            isDeleted: Boolean,
            updateTime: Date?
        ) -> T
    ): Query<T> = DeletedQuery(eventId, deviceId) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            database.favoriteAdapter.typeAdapter.decode(cursor.getString(2)!!),
            cursor.getLong(3)!!,
            cursor.getLong(4)!!,
            cursor.getString(5)!!,
            cursor.getLong(6)!! == 1L, cursor.getString(7)?.let { database.favoriteAdapter.updateTimeAdapter.decode(it) }
        )
    }

    /**
     * Uses the same column mapping as favorite(). Every row it reads has a NULL serverId because
     * of CreatedQuery's filter, although the parameter stays nullable.
     */
    fun <T : Any> created(
        eventId: Long,
        deviceId: String,
        mapper: (
            id: Long,
            serverId: String?,
            type: FavoriteType,
            eventId: Long,
            entityId: Long,
            deviceId: String,
            isDeleted: Boolean,
            updateTime: Date?
        ) -> T
    ): Query<T> = CreatedQuery(eventId, deviceId) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getString(1),
            database.favoriteAdapter.typeAdapter.decode(cursor.getString(2)!!),
            cursor.getLong(3)!!,
            cursor.getLong(4)!!,
            cursor.getString(5)!!,
            cursor.getLong(6)!! == 1L, cursor.getString(7)?.let { database.favoriteAdapter.updateTimeAdapter.decode(it) }
        )
    }

    /**
     * Lists live rows that have no serverId for the event and device, mapped to Favorite. The
     * stored isDeleted value is passed to the Favorite parameter named deleted.
     */
    override fun selectFavoriteByEntity(eventId: Long, deviceId: String): Query<Favorite> =
        created(
            eventId,
            deviceId
        ) { id, serverId, type, eventId_, entityId, deviceId_, isDeleted, updateTime ->
            Favorite(
                id,
                serverId = serverId,
                type = type,
                eventId = eventId_,
                entityId = entityId,
                deviceId = deviceId_,
                deleted = isDeleted,
                updateTime = updateTime
            )
        }

    /**
     * Physically removes the row whose primary key equals id; a missing id deletes nothing and
     * raises no error. In contrast, updateAuthorized only flags a row.
     */
    override fun deleteByEvent(id: Long) {
        driver.execute(
            identifier = 1076097006,
            sql = """
      |DELETE
      |FROM favorite
      |WHERE favorite.id = ?
      """.trimMargin(),
            parameters = 1
        ) {
            bindLong(1, id)
        }
        notifyQueries(1076097006) { database.attendeeDao.allSpeakersTables + database.attendeeDao.favoriteSpeakersTables + database.attendeeDao.searchSpeakersTables + database.attendeesListQueries.queries + database.attendeesSearchQueries.queries + database.favoriteQueries.createdQueries + database.favoriteQueries.deletedQueries + database.favoriteQueries.favoriteEntitiesQueries + database.favoriteQueries.favoriteIdQueries + database.favoriteQueries.favoriteQueries + database.favoriteQueries.isFavoriteQueries + database.sessionDao.favoriteItemsQueries + database.sessionQueries.favoriteSessionQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries }
    }

    /**
     * Deletes every row for the event, entity and type on all devices, because deviceId is not in
     * the WHERE clause. Live rows and flagged rows are removed alike.
     */
    override fun deleteFavorite(
        eventId: Long,
        entityId: Long,
        type: FavoriteType
    ) {
        driver.execute(
            identifier = -1469180705,
            sql = """
      |DELETE
      |FROM favorite
      |WHERE favorite.eventId = ?
      |AND favorite.entityId = ?
      |AND favorite.type = ?
      """.trimMargin(),
            parameters = 3
        ) {
            bindLong(1, eventId)
            bindLong(2, entityId)
            bindString(3, database.favoriteAdapter.typeAdapter.encode(type))
        }
        notifyQueries(-1469180705) { database.attendeeDao.allSpeakersTables + database.attendeeDao.favoriteSpeakersTables + database.attendeeDao.searchSpeakersTables + database.attendeesListQueries.queries + database.attendeesSearchQueries.queries + database.favoriteQueries.createdQueries + database.favoriteQueries.deletedQueries + database.favoriteQueries.favoriteEntitiesQueries + database.favoriteQueries.favoriteIdQueries + database.favoriteQueries.favoriteQueries + database.favoriteQueries.isFavoriteQueries + database.sessionDao.favoriteItemsQueries + database.sessionQueries.favoriteSessionQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries }
    }

    /**
     * Sets or clears the flag on one row by primary key and leaves serverId and updateTime as they
     * are. After true, a row with a serverId shows up in selectAttendee and drops out of
     * countFavorites and selectFavoriteByEntity.
     */
    override fun updateAuthorized(isDeleted: Boolean, id: Long) {
        driver.execute(
            identifier = 1347504666,
            sql = """
        |UPDATE favorite
        |SET isDeleted = ?
        |WHERE favorite.id = ?
      """.trimMargin(),
            parameters = 2
        ) {
            bindLong(1, if (isDeleted) 1L else 0L)
            bindLong(2, id)
        }
        notifyQueries(1347504666) { database.attendeeDao.allSpeakersTables + database.attendeeDao.favoriteSpeakersTables + database.attendeeDao.searchSpeakersTables + database.attendeesListQueries.queries + database.attendeesSearchQueries.queries + database.favoriteQueries.createdQueries + database.favoriteQueries.deletedQueries + database.favoriteQueries.favoriteEntitiesQueries + database.favoriteQueries.favoriteIdQueries + database.favoriteQueries.favoriteQueries + database.favoriteQueries.isFavoriteQueries + database.sessionDao.favoriteItemsQueries + database.sessionQueries.favoriteSessionQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries }
    }

    /**
     * Deletes every row whose serverId equals the argument. In SQL, "serverId = NULL" is never
     * true, so a null argument uses IS and deletes every row that has no serverId.
     */
    override fun deleteByLocale(serverId: String?) {
        // The SQL text depends on whether serverId is null, so no cache identifier is passed
        driver.execute(
            identifier = null,
            sql = """
    |DELETE
    |FROM favorite
    |WHERE favorite.serverId ${ if (serverId == null) "IS" else "=" } ?
    """.trimMargin(),
            parameters = 1
        ) {
            // With the IS form, binding null turns the clause into serverId IS NULL.
            bindString(1, serverId)
        }
        notifyQueries(230596104) { database.attendeeDao.allSpeakersTables + database.attendeeDao.favoriteSpeakersTables + database.attendeeDao.searchSpeakersTables + database.attendeesListQueries.queries + database.attendeesSearchQueries.queries + database.favoriteQueries.createdQueries + database.favoriteQueries.deletedQueries + database.favoriteQueries.favoriteEntitiesQueries + database.favoriteQueries.favoriteIdQueries + database.favoriteQueries.favoriteQueries + database.favoriteQueries.isFavoriteQueries + database.sessionDao.favoriteItemsQueries + database.sessionQueries.favoriteSessionQueries + database.scheduleItemQueries.favoriteScheduleSessionQueries + database.scheduleItemQueries.scheduleSessionForLocationQueries + database.scheduleItemQueries.scheduleSessionForQueryQueries + database.scheduleItemQueries.scheduleSessionForTagsQueries + database.scheduleItemQueries.scheduleSessionQueries }
    }

    /**
     * Backs favorite(). Its properties keep the bound values, so each notification can run the
     * same SELECT again against the current table contents.
     */
    private inner class FavoriteQuery<out T : Any>(
        val eventId: Long,
        val deviceId: String,
        val entityId: Long,
        val type: FavoriteType,
        mapper: (SqlCursor) -> T
    ) : Query<T>(favoriteQueries, mapper) {
        /**
         * Returns the raw cursor. Query applies the mapper to each row and closes the cursor when
         * it is done.
         */
        override fun execute(): SqlCursor = driver.executeQuery(
            identifier = -726814945,
            sql = """
          |SELECT
          |  favorite.*
          |FROM favorite
          |WHERE favorite.eventId = ?
          |AND favorite.deviceId = ?
          |AND favorite.entityId = ?
          |AND favorite.type = ?
      """.trimMargin(),
            parameters = 4
        ) {
            bindLong(1, eventId)
            bindString(2, deviceId)
            bindLong(3, entityId)
            // Encodes the type the same way insertSession does, so this comparison matches stored
            // text exactly.
            bindString(4, database.favoriteAdapter.typeAdapter.encode(type))
        }

        /**
         * The label appears in SQLDelight's error messages, for example when executeAsOne gets
         * more than one row.
         */
        override fun toString(): String = "Favorite.sq:favorite"
    }

    /**
     * Uses the same four-key match as FavoriteQuery but selects only the id column, and registers
     * in favoriteIdQueries.
     */
    private inner class FavoriteIdQuery<out T : Any>(
        val eventId: Long,
        val deviceId: String,
        val entityId: Long,
        val type: FavoriteType,
        mapper: (SqlCursor) -> T
    ) : Query<T>(favoriteIdQueries, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(
            identifier = 1610509466,
            sql = """
          |SELECT
          |  favorite.id
          |FROM favorite
          |WHERE favorite.eventId = ?
          |AND favorite.deviceId = ?
          |AND favorite.entityId = ?
          |AND favorite.type = ?
      """.trimMargin(),
            parameters = 4
        ) {
            bindLong(1, eventId)
            bindString(2, deviceId)
            bindLong(3, entityId)
            bindString(4, database.favoriteAdapter.typeAdapter.encode(type))
        }

        override fun toString(): String = "Favorite.sq:favoriteId"
    }

    private inner class FavoriteEntitiesQuery<out T : Any>(
        val eventId: Long,
        val type: FavoriteType,
        val deviceId: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(favoriteEntitiesQueries, mapper) {
        /**
         * DISTINCT collapses several rows for one entity into a single result, and rows flagged as
         * deleted are excluded.
         */
        override fun execute(): SqlCursor = driver.executeQuery(
            identifier = 442944512,
            sql = """
          |SELECT DISTINCT
          |  favorite.entityId
          |FROM favorite
          |WHERE favorite.eventId = ?
          |AND favorite.type = ?
          |AND favorite.deviceId = ?
          |AND favorite.isDeleted = 0
      """.trimMargin(),
            parameters = 3
        ) {
            bindLong(1, eventId)
            bindString(2, database.favoriteAdapter.typeAdapter.encode(type))
            bindString(3, deviceId)
        }

        override fun toString(): String = "Favorite.sq:favoriteEntities"
    }

    /**
     * Its five properties include isDeleted, so one instance answers only for live rows or only
     * for flagged rows.
     */
    private inner class IsFavoriteQuery<out T : Any>(
        val eventId: Long,
        val isDeleted: Boolean,
        val deviceId: String,
        val entityId: Long,
        val type: FavoriteType,
        mapper: (SqlCursor) -> T
    ) : Query<T>(isFavoriteQueries, mapper) {
        /**
         * Wrapping EXISTS in an outer SELECT returns exactly one row even when nothing matches, so
         * the cursor is never empty.
         */
        override fun execute(): SqlCursor = driver.executeQuery(
            identifier = 1375863209,
            sql = """
          |SELECT (
          |  EXISTS (
          |    SELECT 1
          |    FROM favorite
          |    WHERE favorite.eventId = ?
          |    AND favorite.isDeleted = ?
          |    AND favorite.deviceId = ?
          |    AND favorite.entityId = ?
          |    AND favorite.type = ?
          |  )
          |)
      """.trimMargin(),
            parameters = 5
        ) {
            bindLong(1, eventId)
            // Binds 1 or 0 to match the stored integer form of the flag.
            bindLong(2, if (isDeleted) 1L else 0L)
            bindString(3, deviceId)
            bindLong(4, entityId)
            bindString(5, database.favoriteAdapter.typeAdapter.encode(type))
        }

        override fun toString(): String = "Favorite.sq:isFavorite"
    }

    /**
     * Backs created(). It finds rows that have no serverId yet and are not flagged, for one event
     * and device.
     */
    private inner class CreatedQuery<out T : Any>(
        val eventId: Long,
        val deviceId: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(createdQueries, mapper) {
        /**
         * The bare isDeleted in the query refers to favorite's column, because favorite is the
         * only table in the FROM clause.
         */
        override fun execute(): SqlCursor = driver.executeQuery(
            identifier = -1522639611,
            sql = """
          |SELECT
          |  favorite.*
          |FROM favorite
          |WHERE favorite.eventId = ?
          |AND favorite.deviceId = ?
          |AND favorite.serverId IS NULL
          |AND isDeleted = 0
      """.trimMargin(),
            parameters = 2
        ) {
            bindLong(1, eventId)
            bindString(2, deviceId)
        }

        override fun toString(): String = "Favorite.sq:created"
    }

    /**
     * Backs deleted(). It finds flagged rows that already have a serverId, for one event and
     * device.
     */
    private inner class DeletedQuery<out T : Any>(
        val eventId: Long,
        val deviceId: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(deletedQueries, mapper) {
        /**
         * Both conditions must hold. A flagged row without a serverId, or a live row with one, is
         * left out.
         */
        override fun execute(): SqlCursor = driver.executeQuery(
            identifier = -1000731082,
            sql = """
          |SELECT
          |  favorite.*
          |FROM favorite
          |WHERE favorite.eventId = ?
          |AND favorite.deviceId = ?
          |AND favorite.serverId IS NOT NULL
          |AND isDeleted = 1
      """.trimMargin(),
            parameters = 2
        ) {
            bindLong(1, eventId)
            bindString(2, deviceId)
        }

        override fun toString(): String = "Favorite.sq:deleted"
    }
}
