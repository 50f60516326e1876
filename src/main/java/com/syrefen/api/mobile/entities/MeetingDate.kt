package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

/**
 * With every parameter defaulted, Kotlin also generates a no-argument constructor on the JVM.
 */
data class MeetingDate(
    @JsonAdapter(DateAdapter::class) val meetingStartTime: Date? = null,
)
