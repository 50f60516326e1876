/*
 * Builds a Koin ViewModel factory. It resolves the owner once, takes that owner's store owner and
 * state registry, and passes them to scope.createFactory together with the class, qualifier, state
 * and parameter producers.
 */
package koin.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.createFactory
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

fun <T : ViewModel> createViewModelFactory(
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    extrasProducer: (() -> ParametersHolder)?,
    state: (() -> Bundle)?,
    scope: Scope
): ViewModelProvider.Factory {
    // The owner lambda is invoked here, eagerly, when the factory is created, not when a ViewModel
    // is created.
    val owner = owner()
    val storeOwner = owner.storeOwner
    val extras = owner.stateRegistry
    return scope.createFactory(
        ViewModelParameter(clazz, qualifier, state, extrasProducer, storeOwner, extras)
    )
}
