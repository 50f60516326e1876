/*
 * Room entity recording one access, meaning which profile used which event and when; the Date
 * column is converted through AuthConverters.
 */
package com.syrefen.auth.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity
data class AuthHistoryItem(
    @ColumnInfo(name = "event_id") val eventId: Long,
    @ColumnInfo(name = "profile_id") val profileId: Long,
    @ColumnInfo(name = "access_time") val accessTime: Date
) {
}
