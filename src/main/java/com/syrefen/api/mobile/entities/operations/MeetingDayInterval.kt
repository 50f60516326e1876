/*
 * One available time range from startTime to endTime, both written to JSON through DateAdapter.
 */
package com.syrefen.api.mobile.entities.operations

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

class MeetingDayInterval(
        @JsonAdapter(DateAdapter::class)
        private val startTime: Date,
        @JsonAdapter(DateAdapter::class)
        private val endTime: Date
)
