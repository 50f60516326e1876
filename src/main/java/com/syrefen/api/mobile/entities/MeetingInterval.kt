/*
 * Holds one start and end time pair, each parsed by DateAdapter and possibly null.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

data class MeetingInterval(
    @JsonAdapter(DateAdapter::class) val startTime: Date? = null,
    @JsonAdapter(DateAdapter::class) val endTime: Date? = null
)
