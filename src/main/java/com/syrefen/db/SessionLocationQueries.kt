/*
 * Declares transactable SQLDelight statements: write a SessionLocation, select string ids by
 * event, base name, id set and position, and delete by id.
 */
package com.syrefen.db

import com.syrefen.data.RemoteId

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SessionLocationQueries : Transacter {

    fun execute(
        data: SessionLocation,
    )

    fun selectIdsByEvent(
        eventId: RemoteId,
        baseName: String,
        ids: Collection<RemoteId>,
        position: Long,
    ): Query<String>

    fun delete(
        id: RemoteId,
    )
}
