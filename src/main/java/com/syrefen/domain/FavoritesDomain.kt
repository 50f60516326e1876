/*
 * Declares a stream of favourite tag id lists per event and locale.
 */
package com.syrefen.domain

import kotlinx.coroutines.flow.Flow

interface FavoritesDomain {

    fun observeTagIds(eventId: Long, locale: String): Flow<List<Long>>
}
