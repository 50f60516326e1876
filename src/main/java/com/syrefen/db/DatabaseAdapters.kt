/*
 * Builds SQLDelight column adapters once and groups them into per-table bundles. Enum columns use
 * EnumColumnAdapter, which stores the constant's name. Date columns use DateColumnAdapters, and
 * session settings use a bit-mask EnumSet adapter.
 */
package com.syrefen.db

import com.squareup.sqldelight.EnumColumnAdapter
import java.util.EnumSet

internal object DatabaseAdapters {

    private val sessionStyleAdapter = EnumColumnAdapter<SessionStyle>()

    private val advertisementOnTapActionAdapter = EnumColumnAdapter<AdvertisementOnTapAction>()

    private val advertisementBackgroundStyleAdapter = EnumColumnAdapter<AdvertisementBackgroundStyle>()

    private val tagVisibilityAdapter = EnumColumnAdapter<TagVisibility>()

    private val attendeeRoleAdapter = EnumColumnAdapter<AttendeeRole>()

    private val favoriteTypeAdapter = EnumColumnAdapter<FavoriteType>()

    /**
     * Favorites store their update time through the string date adapter, while session and
     * advertisement dates use the long adapter.
     */
    val favoriteAdapter = Favorite.FavoriteAdapters(
        typeAdapter = favoriteTypeAdapter,
        updateTimeAdapter = DateColumnAdapters.stringAdapter(),
    )

    // Each bit of the stored value marks the setting with that ordinal
    private val advancedSettingsAdapter = object : EnumSetAdapter<SessionAdvancedSettings>() {
        // Example: databaseValue 5 (binary 101) yields the settings with ordinals 0 and 2.
        override fun decode(
            databaseValue: Long,
        ): EnumSet<SessionAdvancedSettings> {
            // Starts empty, so settings whose bit is clear are simply absent, and a value of 0
            // gives an empty set.
            val set = EnumSet.noneOf(SessionAdvancedSettings::class.java)
            EnumSet.allOf(SessionAdvancedSettings::class.java)
                .forEach {
                    val mask = 1L shl it.ordinal
                    // The full mask must match, so other set bits never add an unrelated setting.
                    if (databaseValue and mask == mask) {
                        set.add(it)
                    }
                }
            return set
        }
    }

    val sessionAdapter = SessionRecord.ColumnAdapters(
        startDateAdapter = DateColumnAdapters.longAdapter(),
        startDateUtcAdapter = DateColumnAdapters.longAdapter(),
        endDateAdapter = DateColumnAdapters.longAdapter(),
        endDateUtcAdapter = DateColumnAdapters.longAdapter(),
        styleAdapter = sessionStyleAdapter,
        settingsAdapter = advancedSettingsAdapter,
    )

    val advertisementAdapter = AdvertisementRecord.AdvertisementAdapter(
        startDateAdapter = DateColumnAdapters.longAdapter(),
        endDateAdapter = DateColumnAdapters.longAdapter(),
        onTapActionAdapter = advertisementOnTapActionAdapter,
        backgroundStyleAdapter = advertisementBackgroundStyleAdapter,
    )

    val tagAdapter = TagRecord.TagAdapter(
        visibilityAdapter = tagVisibilityAdapter,
    )

    val attendeeAdapter = AttendeeDetails.AttendeeDetailsAdapters(
        roleAdapter = attendeeRoleAdapter,
    )

    private val timestampLongAdapter = ContentVersion.ContentVersionAdapter(
        versionAdapter = DateColumnAdapters.longAdapter(),
    )

    /**
     * The getter hands back the same private instance on each access.
     */
    val timestampAdapter: ContentVersion.ContentVersionAdapter
        get() = timestampLongAdapter

    /**
     * Dates as long columns (epoch milliseconds), as the feeds database stores them.
     */
    val dateAdapter = DateColumnAdapters.longAdapter()
}
