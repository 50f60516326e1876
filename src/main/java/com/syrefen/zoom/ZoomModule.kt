/*
 * Registers the meeting services with Koin as singletons, each built on first request with its
 * dependencies resolved by get().
 */
package com.syrefen.zoom

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import us.zoom.sdk.ZoomSDKInitParams

val zoomModule = module {
    single { ZoomInitializer(androidContext(), ZoomSDKInitParams()) }
    single { GetZoomUserUseCase(get(), get()) }
    single<ZoomListener> { MeetingAnalytics(get()) }
    single<ZoomRepository> { DefaultZoomService(get(), get(), get(), get()) }
    single<ZoomDialogFactory> { LowMemoryWarning(get()) }
    // The bound type is written in full because the unqualified name here resolves to this
    // package's own ZoomKeyFactory.
    single<com.syrefen.ZoomKeyFactory> { ZoomKeyFactory() }
}
