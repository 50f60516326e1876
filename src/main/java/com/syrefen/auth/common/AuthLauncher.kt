/*
 * Contract for starting, dismissing and completing the auth flow from a Context.
 */
package com.syrefen.auth.common

import android.content.Context
import com.syrefen.auth.AuthInfo

interface AuthLauncher {

    fun launch(context: Context)

    fun dismiss(context: Context)

    fun complete(context: Context, info: AuthInfo)
}
