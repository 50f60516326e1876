/*
 * Reply to a meeting cancel holding only the status update time.
 */
package com.syrefen.api.mobile.entities.operations

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

@Suppress("unused")
class MeetingsCancelResponse {
    /**
     * Filled from the JSON key statusUpdateDateUtc through DateAdapter; the setter is private, so
     * other code only reads it.
     */
    @JsonAdapter(DateAdapter::class)
    @SerializedName("statusUpdateDateUtc")
    var updatedAt: Date? = null
        private set
}
