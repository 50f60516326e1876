/*
 * Defines the Room row stored in the `events` table, one Event per row keyed by the integer `id`.
 * Three nested converters store RegistrationState, ReadyState and Theme as their enum ordinal
 * integers. When writing, each converter stores a null value as the ordinal of a default constant.
 * When reading, a null column stays null, and an out-of-range number falls back to that same
 * default.
 */
package com.syrefen.multievent.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.syrefen.Theme
import java.util.Date

@Entity(tableName = "events")
@TypeConverters(Event.ThemeConverter::class, Event.RegistrationState.RegistrationStateConverter::class,
  Event.ReadyState.ReadyStateConverter::class)
/**
 * `id` is a primary key without autoGenerate and defaults to 0, so events inserted together need
 * distinct ids or Room's insert fails on the conflict.
 */
data class Event (@PrimaryKey var id: Int = 0,
                  val uuid: String,
                  val eventId: Long?,
                  val eventPublicId: String?,
                  val title: String?,
                  val place: String?,
                  val description: String?,
                  val status: String?,
                  val startDate: Date?,
                  val endDate: Date?,
                  val theme: Theme,
                  val color: Int?,
                  val iconUrl: String?,
                  val backgroundUrl: String?,
                  val thumbnailUrl: String?,
                  val registrationLink: String?,
                  val openButtonTitle: String?,
                  val registerButtonTitle: String?,
                  val registrationState: RegistrationState,
                  val readyState: ReadyState,
                  val hidden: Boolean,
                  val hideDate: Boolean,
                  val backgroundDominantColor: Int?) {

  enum class RegistrationState {
    UNAVAILABLE,
    IN_PROGRESS;

    class RegistrationStateConverter {

      @TypeConverter
      fun toOrdinal(state: RegistrationState?): Int {
        // A null state is written as UNAVAILABLE's ordinal 0, so null and UNAVAILABLE read back
        // identically.
        return (state ?: UNAVAILABLE).ordinal
      }

      @TypeConverter
      fun fromOrdinal(integer: Int?): RegistrationState? {
        return integer?.let {
          values().run {
            // With two constants, a stored 5 or -1 reads back as UNAVAILABLE; reordering or
            // inserting constants changes what existing stored numbers mean.
            if (it in 0..lastIndex) get(it) else UNAVAILABLE
          }
        }
      }
    }
  }

  enum class ReadyState {
    NOT_READY,
    READY;

    class ReadyStateConverter {

      @TypeConverter
      fun toOrdinal(state: ReadyState?): Int {
        // A null state is written as NOT_READY's ordinal 0.
        return (state ?: NOT_READY).ordinal
      }

      @TypeConverter
      fun fromOrdinal(integer: Int?): ReadyState? {
        return integer?.let {
          values().run {
            // Any stored number outside 0..1 reads back as NOT_READY.
            if (it in 0..lastIndex) get(it) else NOT_READY
          }
        }
      }
    }
  }

  class ThemeConverter {

    @TypeConverter
    fun toOrdinal(theme: Theme?): Int {
      // The stored value depends on Theme's declaration order, so reordering Theme reinterprets
      // saved rows.
      return (theme ?: Theme.LIGHT).ordinal
    }

    @TypeConverter
    fun fromOrdinal(integer: Int?): Theme? {
      return integer?.let {
        Theme.values().run {
          if (it in 0..lastIndex) get(it) else Theme.LIGHT
        }
      }
    }
  }
}
