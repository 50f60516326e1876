/*
 * Request body adding one favorite; the device id is sent under the JSON key applicationId.
 */
package com.syrefen.api.mobile.entities.operations

import com.google.gson.annotations.SerializedName

class FavoriteRequestCreate(
    private val eventId: Long,
    private val entityId: Long,
    private val type: FavoriteType,
    @SerializedName("applicationId") private val deviceId: String
)
