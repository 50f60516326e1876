package com.syrefen.badges

import com.syrefen.api.content.entities.EventComponent
import kotlinx.coroutines.flow.Flow

/**
 * The badge counts of the current event: one per component, and their total.
 */
interface BadgeService {

    fun start()

    /** The current event's components, in their order, each with its count. */
    fun observeBadges(): Flow<Map<EventComponent, Int>>

    /** The total of the current event's counts. */
    fun observeCount(): Flow<Int>
}
