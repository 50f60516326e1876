package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import qg.b_2
import java.util.Date

/**
 * With every parameter defaulted, Kotlin also generates a no-argument constructor on the JVM.
 */
data class MeetingDate(
    @b_2(DateAdapter::class) val meetingStartTime: Date? = null,
)
