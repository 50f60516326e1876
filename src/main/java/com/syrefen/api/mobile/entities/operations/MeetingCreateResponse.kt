/*
 * Reply to a meeting creation: the new meeting id and, from the JSON key statusUpdateDateUtc via
 * DateAdapter, its status update time.
 */
package com.syrefen.api.mobile.entities.operations

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

class MeetingCreateResponse(
        val id: Long? = null,

        @JsonAdapter(DateAdapter::class)
        @SerializedName("statusUpdateDateUtc")
        val updatedAt: Date? = null
)
