/*
 * Stores and reads rows of the profileField table, scoped by event id and locale, through a
 * SqlDriver. Writes go through setObserver and deleteByEvent, which each run one SQL statement and
 * then notify the three listener lists, so any live Query from profileFields, editProfileFields or
 * attendeeDetailsField re-runs. Reads build an inner Query subclass that binds eventId and locale,
 * runs a SELECT ordered by groupId then position, and hands each cursor row to a mapper. The
 * select methods supply mappers that build the DAO's row types.
 */
package com.syrefen.db.coredb

import com.syrefen.db.AttendeeDetailsField
import com.syrefen.db.EditProfileFields
import com.syrefen.db.ProfileDao
import com.syrefen.db.ProfileFieldRecord
import com.syrefen.db.ProfileFieldMetadata
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.Query

internal class ProfileFieldQueriesImpl(
    private val database: CoreDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), ProfileDao {
    /**
     * Listener list for ProfileFieldsQuery instances, handed to their Query constructor and
     * included in every write's notification; it is copy-on-write, so notifying can iterate it
     * while listeners are added or removed.
     */
    val profileFieldsQueries: MutableList<Query<*>> = copyOnWriteList()

    val editProfileFieldsQueries: MutableList<Query<*>> = copyOnWriteList()

    val attendeeDetailsFieldQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Cursor columns are read by index in the SELECT's column order, and non-null columns are
     * forced with !!, while hint and canBeHiddenSwitchTitle at indexes 4 and 6 may be null.
     * Integer flags become Booleans by comparing to 1, so a stored 0 or 2 both read as false.
     */
    fun <T : Any> editProfileFields(
        eventId: Long,
        locale: String,
        mapper: (
            id: String,
            groupId: String,
            type: String,
            label: String,
            hint: String?,
            canBeHiddenSwitchVisible: Boolean,
            canBeHiddenSwitchTitle: String?,
            readOnly: Boolean
        ) -> T
    ): Query<T> = EditProfileFieldsQuery(eventId, locale) { cursor ->
        mapper(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                cursor.getString(3)!!,
                cursor.getString(4),
                cursor.getLong(5)!! == 1L,
                cursor.getString(6),
                cursor.getLong(7)!! == 1L
        )
    }

    /**
     * Reads the four columns of AttendeeDetailsFieldQuery by index 0 to 3; each of them must be
     * non-null.
     */
    fun <T : Any> attendeeDetailsField(
        eventId: Long,
        locale: String,
        mapper: (
            id: String,
            groupId: String,
            type: String,
            label: String
        ) -> T
    ): Query<T> = AttendeeDetailsFieldQuery(eventId, locale) { cursor ->
        mapper(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                cursor.getString(3)!!
        )
    }

    /**
     * Reads the three columns of ProfileFieldsQuery by index 0 to 2; each of them must be
     * non-null.
     */
    fun <T : Any> profileFields(
        eventId: Long,
        locale: String,
        mapper: (
            id: String,
            groupId: String,
            type: String
        ) -> T
    ): Query<T> = ProfileFieldsQuery(eventId, locale) { cursor ->
        mapper(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!
        )
    }

    override fun setObserver(profileField: ProfileFieldRecord): Unit {
        // INSERT OR REPLACE overwrites a row that conflicts with an existing key instead of
        // failing, and the 13 placeholders are positional, so the bind indexes must follow the
        // table's column order.
        driver.execute(2_007_324_213, """INSERT OR REPLACE INTO profileField VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 13) {
            bindString(1, profileField.id)
            bindLong(2, profileField.eventId)
            bindString(3, profileField.locale)
            bindString(4, profileField.groupId)
            bindString(5, profileField.type)
            bindString(6, profileField.label)
            bindString(7, profileField.hint)
            // Booleans are stored as 1 or 0, matching the == 1L checks in the readers.
            bindLong(8, if (profileField.hiddenForUsers) 1L else 0L)
            bindLong(9, if (profileField.canBeHiddenSwitchVisible) 1L else 0L)
            bindString(10, profileField.canBeHiddenSwitchTitle)
            bindLong(11, if (profileField.readOnly) 1L else 0L)
            bindLong(12, if (profileField.searchable) 1L else 0L)
            // Position is widened to Long for binding and drives the ORDER BY in every SELECT
            // below.
            bindLong(13, profileField.position.toLong())
        }
        // Notifying all three lists after the write makes every observed query over profileField
        // re-execute; the identifier matches the one given to execute.
        notifyQueries(2_007_324_213) { database.profileDao.attendeeDetailsFieldQueries + database.profileDao.editProfileFieldsQueries + database.profileDao.profileFieldsQueries }
    }

    override fun deleteByEvent(eventId: Long, locale: String): Unit {
        // Removes every field for one event and locale, and leaves other locales of the same event
        // in place.
        driver.execute(172_215_395, """
        |DELETE FROM profileField
        |WHERE eventId = ?
        |AND locale = ?
        """.trimMargin(), 2) {
            bindLong(1, eventId)
            bindString(2, locale)
        }
        notifyQueries(172_215_395) { database.profileDao.attendeeDetailsFieldQueries + database.profileDao.editProfileFieldsQueries + database.profileDao.profileFieldsQueries }
    }

    /**
     * Adapts the generic editProfileFields to EditProfileFields by passing each column straight
     * through in order.
     */
    override fun selectFields(eventId: Long, locale: String): Query<EditProfileFields> =
            editProfileFields(eventId, locale) { id, groupId, type, label, hint, canBeHiddenSwitchVisible, canBeHiddenSwitchTitle, readOnly ->
        EditProfileFields(
                id,
                groupId,
                type,
                label,
                hint,
                canBeHiddenSwitchVisible,
                canBeHiddenSwitchTitle,
                readOnly
        )
    }

    override fun selectAttendeeFields(eventId: Long, locale: String): Query<AttendeeDetailsField> =
            attendeeDetailsField(eventId, locale) { id, groupId, type, label ->
        AttendeeDetailsField(
                id,
                groupId,
                type,
                label
        )
    }

    override fun selectProfileFields(eventId: Long, locale: String): Query<ProfileFieldMetadata> =
            profileFields(eventId, locale) { id, groupId, type ->
        ProfileFieldMetadata(
                id,
                groupId,
                type
        )
    }

    /**
     * As an inner class it uses the outer driver and registers in profileFieldsQueries, binding
     * the captured eventId and locale each time execute runs.
     */
    private inner class ProfileFieldsQuery<out T : Any>(
        private val eventId: Long,
        private val locale: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(profileFieldsQueries, mapper) {
        /**
         * Ordering by groupId then position keeps a group's fields together, so rows (b,1), (a,2),
         * (a,1) come back as (a,1), (a,2), (b,1).
         */
        override fun execute(): SqlCursor = driver.executeQuery(701_205_514, """
    |SELECT
    |  id,
    |  groupId,
    |  type
    |FROM profileField
    |WHERE eventId = ?
    |AND locale = ?
    |ORDER BY groupId, position ASC
    """.trimMargin(), 2) {
            bindLong(1, eventId)
            bindString(2, locale)
        }

        override fun toString(): String = "ProfileField.sq:profileFields"
    }

    private inner class EditProfileFieldsQuery<out T : Any>(
        private val eventId: Long,
        private val locale: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(editProfileFieldsQueries, mapper) {
        /**
         * Same filter and order as ProfileFieldsQuery, but it selects the eight columns that
         * editProfileFields reads by index 0 to 7.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-500_069_856, """
    |SELECT
    |  id,
    |  groupId,
    |  type,
    |  label,
    |  hint,
    |  canBeHiddenSwitchVisible,
    |  canBeHiddenSwitchTitle,
    |  readOnly
    |FROM profileField
    |WHERE eventId = ?
    |AND locale = ?
    |ORDER BY groupId, position ASC
    """.trimMargin(), 2) {
            bindLong(1, eventId)
            bindString(2, locale)
        }

        override fun toString(): String = "ProfileField.sq:editProfileFields"
    }

    private inner class AttendeeDetailsFieldQuery<out T : Any>(
        private val eventId: Long,
        private val locale: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(attendeeDetailsFieldQueries, mapper) {
        /**
         * Selects the four columns that attendeeDetailsField reads, with the same filter and
         * ordering as the other two queries.
         */
        override fun execute(): SqlCursor = driver.executeQuery(1_551_816_298, """
    |SELECT
    |  id,
    |  groupId,
    |  type,
    |  label
    |FROM profileField
    |WHERE eventId = ?
    |AND locale = ?
    |ORDER BY groupId, position ASC
    """.trimMargin(), 2) {
            // Bind indexes are 1-based and follow the order of the two placeholders.
            bindLong(1, eventId)
            bindString(2, locale)
        }

        override fun toString(): String = "ProfileField.sq:attendeeDetailsField"
    }
}
