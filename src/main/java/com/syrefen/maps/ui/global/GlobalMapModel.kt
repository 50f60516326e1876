package com.syrefen.maps.ui.global

import com.syrefen.maps.data.MapsRepository
import com.syrefen.maps.ui.common.MapPin
import com.syrefen.maps.ui.common.PinSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.G
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.r
import kotlinx.coroutines.x0_2

/**
 * mapId fixes the single map whose location and pins this model observes.
 */
internal open class GlobalMapModel(private val mapId: Long) : tk.a_2, GlobalMapStatus {

    // Resolved lazily from the component's own scope if it has one, else from the root scope.
    private val repository: MapsRepository by lazy(dl.a_2.b()) {
        val component: tk.a_2 = this
        val scope = if (component is tk.b_2) component.scope else component.getKoin().j().d()
        scope.g<MapsRepository>(MapsRepository::class, null, null)
    }

    override val minClusterSize: Int = 2

    override fun observeMapType(): Flow<Int> {
        return G(repository.observeLocation(mapId).map {
            // Only "satellite" yields 2. "roadmap" and any unknown type fall back to 1.
            when (it.type) {
                "satellite" -> 2
                "roadmap" -> 1
                else -> 1
            }
        }, x0_2.b())
    }

    override fun observePins(): Flow<List<PinSource.PinItem>> {
        // Each emission converts the whole pin list again through MapPin.factory.
        return G(r(repository.observeGlobalMapPins(mapId).map { it.map(MapPin.factory::from) }), x0_2.b())
    }
}
