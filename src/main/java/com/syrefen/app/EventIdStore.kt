/*
 * Holds the current event id, read once or observed as a flow.
 */
package com.syrefen.app

import kotlinx.coroutines.flow.Flow

interface EventIdStore {

    val currentEventId: Long
    fun observeCurrentEventId(): Flow<Long>

    fun setCurrentEventId(id: Long?)
}
