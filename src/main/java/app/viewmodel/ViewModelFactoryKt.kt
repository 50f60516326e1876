/*
 * Chooses the factory that builds a ViewModel from this Koin scope: StateViewModelFactory when the
 * parameters carry a registry owner, otherwise ScopeViewModelFactory; both receive this scope and
 * the parameters.
 */
package app.viewmodel

import androidx.lifecycle.StateViewModelFactory

import androidx.lifecycle.ViewModel

import androidx.lifecycle.ViewModelProvider

import app.scope.ScopeViewModelFactory

import org.koin.androidx.viewmodel.ViewModelParameter as ViewModelParameters

import org.koin.core.scope.Scope

fun <T> Scope.createFactory(viewModelParameters: ViewModelParameters<T>): ViewModelProvider.Factory where T : ViewModel {
    return if (viewModelParameters.registryOwner != null) {
        StateViewModelFactory(this, viewModelParameters)
    } else {
        ScopeViewModelFactory(this, viewModelParameters)
    }
}
