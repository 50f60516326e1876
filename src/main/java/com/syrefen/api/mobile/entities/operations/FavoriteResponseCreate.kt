/*
 * Server reply for one created favorite: the id is kept by the base class, and updatedAt is parsed
 * through DateAdapter.
 */
package com.syrefen.api.mobile.entities.operations

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

class FavoriteResponseCreate(
        id: String? = null,

        @JsonAdapter(DateAdapter::class)
        val updatedAt: Date? = null,

        val entityId: Long? = null,
        val type: FavoriteType? = null
) : OperationResponseCreate(id)
