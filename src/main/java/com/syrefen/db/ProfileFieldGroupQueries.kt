package com.syrefen.db

import ji.c_2
import ji.f_2

interface ProfileFieldGroupQueries : f_2 {
    fun deleteByEventId(eventId: Long, locale: String)

    fun insert(group: ProfileFieldGroup2)

    /**
     * Reads return ProfileFieldGroup3, not the ProfileFieldGroup2 used for insert.
     */
    fun selectByEventId(eventId: Long, locale: String): c_2<ProfileFieldGroup3>
}
