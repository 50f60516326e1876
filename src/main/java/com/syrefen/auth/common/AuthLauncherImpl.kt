/*
 * Moves auth screens through the Context's Flow history: launch hands off to the injected
 * ContextAction, dismiss returns to the first AuthRootKey found, and complete replaces the history
 * with the cancel route.
 */
package com.syrefen.auth.common

import android.content.Context
import com.syrefen.ContextAction
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.root.AuthRootKey
import flow.Direction
import flow.Flow
import flow.historyOf
import org.koin.core.component.KoinComponent

class AuthLauncherImpl(private val events: ContextAction) : AuthLauncher, KoinComponent {

    override fun launch(context: Context) {
        events.handle(context)
    }

    override fun dismiss(context: Context) {
        val flow = Flow.get(context)

        val authRoot = flow.history.find { key ->
            key is AuthRootKey
        }

        // If no AuthRootKey is in the history, dismiss leaves navigation untouched.
        if (authRoot != null) {
            flow.set(authRoot)
        }
    }

    override fun complete(context: Context, info: AuthInfo) {
        Flow.get(context).setHistory(historyOf(info.cancelRoute), Direction.BACKWARD)
    }
}
