/*
 * Streams the indoor map item for an event and location, matched by title, with the repository
 * query running on the IO dispatcher.
 */
package com.syrefen.maps.ui.location

import com.syrefen.maps.data.IndoorItem
import com.syrefen.maps.data.MapsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.inject

internal class LocationIndoorMapImageModel(
    private val eventId: Long,
    private val locationId: Long,
    private val title: String
) : LocationMapModel() {

    private val repository: MapsRepository by inject()

    /**
     * Only upstream repository work moves to IO. Collectors still receive items in their own
     * context.
     */
    override fun observeMap(): Flow<IndoorItem> =
        repository.observeIndoorItemByName(eventId, locationId, title).flowOn(Dispatchers.IO)

}
