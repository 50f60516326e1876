/*
 * Callback that receives each new AuthName state.
 */
package com.syrefen.auth.entername

import com.syrefen.auth.common.AuthName

internal interface AuthStateListener {

    fun onStateChanged(state: AuthName)
}
