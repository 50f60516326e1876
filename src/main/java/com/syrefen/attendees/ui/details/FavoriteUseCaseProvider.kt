package com.syrefen.attendees.ui.details

import dl.KoinPlatformTools
import tk.KoinComponent
import tk.KoinScopeComponent

/** Lazily resolves [T] from the component's own scope, or from the Koin root scope otherwise. */
internal inline fun <reified T : Any> KoinComponent.getFactory() = lazy(KoinPlatformTools.b()) {
    (if (this is KoinScopeComponent) scope else getKoin().j().d())
        .g<T>(T::class, null, null)
}
