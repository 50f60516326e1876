package com.syrefen.db

import ji.f_2

interface ProfileFieldQueries : f_2 {
    /**
     * Deletes by a single numeric id, with no event or locale.
     */
    fun deleteById(id: Long)

    fun insert(field: SessionSpeaker)
}
