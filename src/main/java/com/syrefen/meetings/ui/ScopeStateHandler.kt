package com.syrefen.meetings.ui

import android.os.Bundle
import android.os.Parcelable
import flow.Scope
import flow.ScopedKey
import flow.Services
import flow.StateServicesFactory

/**
 * Binds the models of one scope class for the keys that name it, as long as such a key is in the
 * history, and keeps them over the activity's recreation: each model is saved under its scope
 * name and bound again, restored, when a key names it after the restart.
 */
abstract class ScopeStateHandler<T : Parcelable>(
    private val scopeClass: Class<out Scope<T>>
) : StateServicesFactory() {

    private val models = HashMap<String, T>()
    private val users = HashMap<String, Int>()
    private val restored = HashMap<String, T>()

    override fun bindServices(services: Services.Binder) {
        val key = services.getKey<Any>() as? ScopedKey ?: return
        for ((scope, name) in key.getScopes().names) {
            if (scope != scopeClass) continue
            val model = models.getOrPut(name) { restored.remove(name) ?: scopeClass.newInstance().create() }
            users[name] = (users[name] ?: 0) + 1
            services.bind(name, model)
        }
    }

    override fun tearDownServices(services: Services) {
        val key = services.getKey<Any>() as? ScopedKey ?: return
        for ((scope, name) in key.getScopes().names) {
            if (scope != scopeClass) continue
            val left = (users[name] ?: 1) - 1
            if (left > 0) users[name] = left else {
                users.remove(name)
                models.remove(name)
            }
        }
    }

    override fun restoreState(savedState: Bundle) {
        val names = savedState.getStringArrayList(stateKey()) ?: return
        for (name in names) {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            (savedState.getParcelable<Parcelable>(name) as? T)?.let { restored[name] = it }
        }
    }

    override fun saveState(outState: Bundle) {
        outState.putStringArrayList(stateKey(), ArrayList(models.keys))
        for ((name, model) in models) {
            outState.putParcelable(name, model)
        }
    }

    private fun stateKey() = "scope-state:" + scopeClass.name
}
