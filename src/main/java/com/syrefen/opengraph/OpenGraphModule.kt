/*
 * Koin bindings where the repository receives the Android context and the bound OpenGraphApi.
 */
package com.syrefen.opengraph

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val module = module {
    single<OpenGraphRepository> { DefaultOpenGraphService(androidContext(), get()) }
    single<OpenGraphApi> { DefaultOpenGraphApi(get()) }
}
