package com.syrefen.badges

import com.syrefen.api.content.entities.EventComponent
import kotlinx.coroutines.flow.Flow

/**
 * Where the badge counts of the event's components come from.
 */
interface BadgeSources {

    /** The number of unread items of [component]. */
    fun observeCount(component: EventComponent): Flow<Int>
}
