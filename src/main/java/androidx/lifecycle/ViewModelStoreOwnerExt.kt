package androidx.lifecycle

import app.viewmodel.ViewModelOwner
import kotlin.reflect.KClass
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The view model of [clazz] kept in the store of the owner that [owner] gives, built by Koin with
 * [parameters] the first time it is asked for.
 */
fun <T : ViewModel> ViewModelStoreOwner.getViewModel(
    qualifier: Qualifier?,
    clazz: KClass<T>,
    owner: () -> ViewModelOwner,
    parameters: ParametersDefinition?
): T {
    val viewModelOwner = owner()
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            GlobalContext.get().get<T>(clazz, qualifier, parameters) as VM
    }
    val provider = ViewModelProvider(viewModelOwner.storeOwner, factory)
    return if (qualifier != null) provider.get(qualifier.value, clazz.java) else provider.get(clazz.java)
}

/**
 * The view model of type [T] kept in this owner's store.
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.getViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getViewModel(qualifier, T::class, { ViewModelOwner.from(this) }, parameters)
