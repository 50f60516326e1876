/*
 * Declares a stream of a location's name within an event.
 */
package com.syrefen.domain

import kotlinx.coroutines.flow.Flow

interface GetLocationNameUseCase {

    fun name(eventId: Long, locationId: Long): Flow<String>
}
