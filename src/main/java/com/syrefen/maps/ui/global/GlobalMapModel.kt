/*
 * Serves one map, chosen by mapId, as two flows read from a repository resolved through Koin: the
 * map's type as a number, and its pins converted to PinItem. Both flows run their upstream work on
 * the IO dispatcher. The repository is looked up the first time either observe method is called,
 * so Koin must already be started by then.
 */
package com.syrefen.maps.ui.global

import com.syrefen.maps.data.MapsRepository
import com.syrefen.maps.ui.common.MapPin
import com.syrefen.maps.ui.common.PinSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

internal open class GlobalMapModel(private val mapId: Long) : KoinComponent, GlobalMapStatus {

    // Resolved lazily from the component's own scope if it has one, else from the root scope.
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val repository: MapsRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Both null arguments ask for the definition bound with no qualifier and no parameters.
        scope.get<MapsRepository>(MapsRepository::class, null, null)
    }

    override val pinCount: Int = 2

    override fun observeMapType(): Flow<Int> {
        // Through flowOn, the repository read and the mapping run on Dispatchers.IO, while
        // collectors receive values in their own context.
        return repository.observeLocation(mapId).map {
            // Unknown type strings get the same value as "roadmap", which is 1.
            when (it.type) {
                "satellite" -> 2
                "roadmap" -> 1
                else -> 1
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * distinctUntilChanged drops a converted list equal to the previous one, so an unchanged
     * upstream re-emission produces no new emission here.
     */
    override fun observePins(): Flow<List<PinSource.PinItem>> {
        // Each emission converts the whole pin list again through MapPin.Factory.
        return repository.observeGlobalMapPins(mapId).map { it.map(MapPin.Factory::fromData) }.distinctUntilChanged().flowOn(Dispatchers.IO)
    }
}
