/*
 * Registers two singletons with Koin: a status store named by the "features.db.name" property, and
 * the status service, which gets that store's DAO.
 */
package com.syrefen.features

import app.features.status.FeatureStatusStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val featuresModule = module {

    single { (StatusDatabaseFactory.createDatabase(androidContext(), getProperty("features.db.name"))) }

    single<FeatureStatusesService> {
        DefaultFeatureStatusesService(
            androidContext(),
            get(),
            get(),
            get(),
            get<FeatureStatusStore>().featureStatusDao
        )
    }
}
