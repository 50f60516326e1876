package com.syrefen.domain

/**
 * How many tags the event has, and how many of them are visible.
 */
data class ScheduleWindow(
    val totalCount: Long,
    val visibleCount: Long,
)
