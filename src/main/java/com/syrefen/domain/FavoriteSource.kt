/*
 * Declares a stream of favourite ids for an event, locale and groups.
 */
package com.syrefen.domain

import kotlinx.coroutines.flow.Flow

interface FavoriteSource {

    fun observeIds(eventId: Long, locale: String, groups: List<Long>): Flow<Long>
}
