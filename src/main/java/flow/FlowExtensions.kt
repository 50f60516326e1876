package flow

import android.app.Activity
import android.content.Context
import android.os.Bundle

/**
 * The project's own helpers around Square's Flow 1.0.0-alpha3: what the library does not have and
 * the code calls.
 */

/**
 * Installs Flow for [activity] over this (base) context and returns the context to attach.
 * [historyFilter] is set on the activity's Flow before its first traversal.
 */
fun Context.installFlow(
    activity: Activity,
    servicesFactories: List<ServicesFactory>,
    defaultKey: Any,
    dispatcher: Dispatcher,
    keyParceler: KeyParceler,
    historyFilter: HistoryFilter
): Context {
    val installer = Flow.configure(this, activity)
        .defaultKey(defaultKey)
        .keyParceler(keyParceler)
        .addServicesFactory(ScopeServicesFactory())
        .dispatcher(Dispatcher { traversal, callback ->
            Flow.get(activity).setHistoryFilter(historyFilter)
            dispatcher.dispatch(traversal, callback)
        })
    servicesFactories.forEach { installer.addServicesFactory(it) }
    return installer.install()
}

/**
 * A [HistoryFilter] that also holds what the activity does when back finds no key to go back to.
 */
interface ActivityHistoryFilter : HistoryFilter {

    /** Called when the history has no key left to go back to. */
    fun onBackFallback()

    /** The activity's own filter of a history. */
    fun filterHistory(history: History): History
}

/**
 * A [ServicesFactory] whose state is saved with the activity's and restored into the new one.
 */
abstract class StateServicesFactory : ServicesFactory() {

    abstract fun restoreState(savedState: Bundle)

    abstract fun saveState(outState: Bundle)
}

/** Builds a history, bottom first: `history { push(a); push(b) }`. */
fun history(build: History.Builder.() -> Unit): History =
    History.emptyBuilder().apply(build).build()

/** The history of [keys], bottom first. */
fun historyOf(keys: Collection<*>): History =
    History.emptyBuilder().pushAll(keys).build()

/**
 * A key whose screens share models: each scope named here lives while a key naming it is in the
 * history, and is looked up by its name with `Flow.getService(name, context)`.
 */
interface ScopedKey {

    fun getScopes(): Scopes

    /** Scope classes and the names their models are bound under. */
    class Scopes(val names: Map<Class<out Scope<*>>, String>) {
        constructor(names: Set<Pair<Class<out Scope<*>>, String>>) : this(names.toMap())
    }
}

/** Creates the model of a scope. A scope class needs a constructor without arguments. */
abstract class Scope<T : Any> {
    abstract fun create(): T
}

/** Binds the models of a [ScopedKey]'s scopes, shared by name between the keys that name them. */
internal class ScopeServicesFactory : ServicesFactory() {

    private val models = HashMap<String, Any>()
    private val users = HashMap<String, Int>()

    override fun bindServices(services: Services.Binder) {
        val key = services.getKey<Any>() as? ScopedKey ?: return
        for ((scopeClass, name) in key.getScopes().names) {
            val model = models.getOrPut(name) { scopeClass.newInstance().create() }
            users[name] = (users[name] ?: 0) + 1
            services.bind(name, model)
        }
    }

    override fun tearDownServices(services: Services) {
        val key = services.getKey<Any>() as? ScopedKey ?: return
        for (name in key.getScopes().names.values) {
            val left = (users[name] ?: 1) - 1
            if (left > 0) users[name] = left else {
                users.remove(name)
                models.remove(name)
            }
        }
    }
}
