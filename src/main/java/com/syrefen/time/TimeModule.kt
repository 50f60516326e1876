package com.syrefen.time

import org.koin.dsl.module

/**
 * Single instance, so every TimeProvider consumer shares one ServerTimeService.
 */
val koinModuleTime = module {
    single<TimeProvider> { ServerTimeService(get(), get(), get()) }
}
