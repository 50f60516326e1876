/*
 * Registers one shared DefaultUserActivityService as the UserActivityService, with its three
 * dependencies resolved by Koin.
 */
package com.syrefen.metrics

import org.koin.dsl.module

val metricsModule = module {
    single<UserActivityService> {
        DefaultUserActivityService(
            preferences = get(),
            metrics = get(),
            tokens = get()
        )
    }
}
