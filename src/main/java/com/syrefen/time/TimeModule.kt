/*
 * Registers one shared TimeProvider, built as ServerTimeService from three injected dependencies.
 */
package com.syrefen.time

import org.koin.dsl.module

val timeModule = module {
    single<TimeProvider> { ServerTimeService(get(), get(), get()) }
}
