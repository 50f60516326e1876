/*
 * Stores subject hints per profile, ranked by last_usage_at. saveTheme writes a hint and then
 * rewrites the profile's three most recent hints in the same transaction. The read queries cap
 * results at three hints, or at one for a text match.
 */
package com.syrefen.meetings.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class MeetingsThemeHintsDao {

    /**
     * Inserts the hint, then re-inserts the profile's three most recent hints with REPLACE; the
     * transaction keeps both steps atomic.
     */
    @Transaction
    open suspend fun saveTheme(theme: MeetingsThemeHint) {
        insert(theme)
        val existing = getThemeHints(theme.profileId)
        insertAll(existing)
    }

    @Query(
        "SELECT * FROM meetings_theme_hints WHERE profile_id = :profileId ORDER BY last_usage_at DESC LIMIT 3"
    )
    abstract suspend fun getThemeHints(profileId: Long): List<MeetingsThemeHint>

    @Query(
        "SELECT * FROM meetings_theme_hints WHERE profile_id = :profileId AND text LIKE :text ORDER BY last_usage_at DESC LIMIT 1"
    )
    /**
     * text is used as a LIKE pattern, so any % or _ in it acts as a wildcard; the result holds at
     * most one hint.
     */
    abstract suspend fun getThemeHintsByKey(profileId: Long, text: String): List<MeetingsThemeHint>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(hint: MeetingsThemeHint)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(hints: List<MeetingsThemeHint>)
}
