package com.syrefen.auth.common

import android.content.Context
import com.syrefen.ContextAction
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.root.AuthRootKey
import flow.Direction
import flow.Flow
import flow.d
import tk.a_2

class AuthLauncherImpl(private val events: ContextAction) : AuthLauncher, a_2 {

    override fun launch(context: Context) {
        events.handle(context)
    }

    override fun dismiss(context: Context) {
        val flow = Flow.a(context)

        // Only the first AuthRootKey found is used. If there is none, nothing happens.
        val authRoot = flow.g().e().find { key ->
            key is AuthRootKey
        }

        if (authRoot != null) {
            flow.o(authRoot)
        }
    }

    override fun complete(context: Context, info: AuthInfo) {
        // Navigates to info.cancelRoute in the backward direction.
        Flow.a(context).r(d(info.cancelRoute), Direction.BACKWARD)
    }
}
