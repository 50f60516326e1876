/*
 * Declares transactional profile-field deletion by id and insertion.
 */
package com.syrefen.db

import com.squareup.sqldelight.Transacter

interface ProfileFieldQueries : Transacter {
    fun deleteById(id: Long)

    fun insert(field: SessionSpeaker)
}
