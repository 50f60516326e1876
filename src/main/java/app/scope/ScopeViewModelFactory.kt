/*
 * Builds view models by asking a Koin scope for them, using the class, qualifier and parameters
 * stored in the given parameters object.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter as ViewModelParameters
import org.koin.core.scope.Scope

class ScopeViewModelFactory<T : ViewModel>(
    private val scope: Scope,
    private val parameters: ViewModelParameters<T>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        scope.get<T>(parameters.clazz, parameters.qualifier, parameters.parameters)
}
