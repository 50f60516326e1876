/*
 * Registers the maps feature's Koin singletons: the repository, the navigator and a Maps SDK
 * initializer.
 */
package com.syrefen.maps

import com.syrefen.MapsNavigator
import com.syrefen.db.Database as AppDatabase
import com.syrefen.maps.data.DefaultMapsRepository
import com.syrefen.maps.data.MapsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Maps module implementation.
 */
@JvmSynthetic
val mapsModule = module {
    single<MapsRepository> {
        val db = get<AppDatabase>()
        // Five arguments come from the shared database; the final get() resolves the last one by
        // its type.
        DefaultMapsRepository(db.mapDao, db.globalMapPinQueries, db.indoorMapQueries, db.indoorMapPinDao, db.indoorMapDao, get())
    }
    single<MapsNavigator> { MapsNavigatorImpl() }
    // Created when Koin starts, so the SDK initializes even if nothing injects it.
    single(createdAtStart = true) { MapsSdkInitializer(androidContext()) }
}
