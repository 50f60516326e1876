package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ProfileFieldGroupQueries : Transacter {
    fun deleteByEventId(eventId: Long, locale: String)

    fun insert(group: ProfileFieldGroupRecord)

    /**
     * Reads return ProfileFieldGroupHeader, not the ProfileFieldGroupRecord used for insert.
     */
    fun selectByEventId(eventId: Long, locale: String): Query<ProfileFieldGroupHeader>
}
