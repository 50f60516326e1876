/*
 * Groups what resolving one ViewModel takes: its class, an optional Koin qualifier, optional state
 * and extras producers, the store owner and an optional saved-state registry owner.
 */
package app.viewmodel

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.reflect.KClass

import org.koin.core.qualifier.Qualifier as KoinQualifier

import parameters.ParameterList

import androidx.savedstate.SavedStateRegistryOwner

class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: KoinQualifier?,
    val state: (() -> Bundle)?,
    extrasProducer: (() -> ParameterList)?,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val extras: SavedStateRegistryOwner?
) {
    /**
     * Kept as a function and not called here, so its list is built only when a caller runs it.
     */
    val extrasProducer: (() -> ParameterList)? = extrasProducer
}
