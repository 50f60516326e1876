/*
 * Room entity for one meeting row as seen by one attendee profile within an event. The status enum
 * is stored as its ordinal, and the DAO queries compare against those raw numbers. The location
 * label is computed in memory and never persisted.
 */
package com.syrefen.meetings.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import java.util.Date

/**
 * The primary key is composite, so the same meeting id can occur once per event, attendee and
 * profile combination; the index serves the many per-event queries.
 */
@Entity(
    tableName = "meetings",
    primaryKeys = ["id", "event_id", "attendee_id", "profile_id"],
    indices = [Index("event_id")]
)
data class Meeting(
    val id: Long,
    @ColumnInfo(name = "event_id")
    val eventId: Long,
    @ColumnInfo(name = "attendee_id")
    val attendeeId: Long,
    @ColumnInfo(name = "profile_id")
    val profileId: Long,
    val status: Status,
    val subject: String?,
    @ColumnInfo(name = "start_time")
    val startTime: Date?,
    @ColumnInfo(name = "start_time_changed")
    val startTimeChanged: Boolean = false,
    @ColumnInfo(name = "updated_date")
    val updatedDate: Date,
    @ColumnInfo(name = "last_seen_date")
    val lastSeenDate: Date?,
    @ColumnInfo(name = "location_id")
    val locationId: Long?,
    @ColumnInfo(name = "location_name")
    val locationName: String,
    @ColumnInfo(name = "location_table_name")
    val locationTableName: String?,
    @ColumnInfo(name = "location_changed")
    val locationChanged: Boolean = false
) {

    @Ignore
    val locationLabel = buildString {
        append(locationName)
        if (locationTableName != null) {
            append(", ")
            append(locationTableName)
        }
    }

    /**
     * Rows hold ordinals, so reordering or inserting constants changes what stored rows mean; the
     * DAO hardcodes 2 for WAIT_CONFIRMATION and 3 for CANCELED.
     */
    @TypeConverters(Status.StatusConverter::class) /* Ordinal usage */
    enum class Status {
        NEED_CONFIRMATION,
        CONFIRMED,
        WAIT_CONFIRMATION,
        CANCELED,
        FINISHED;

        class StatusConverter {

            @TypeConverter
            fun toOrdinal(status: Status) = status.ordinal

            @TypeConverter
            fun fromOrdinal(integer: Int?): Status? {
                // A null column gives null, and an ordinal outside 0..4 also gives null instead of
                // throwing.
                return values().getOrNull(integer ?: return null)
            }
        }
    }
}
