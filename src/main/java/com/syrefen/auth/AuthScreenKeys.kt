/*
 * Turns each AuthNavigator request into a new screen key and keeps no state. The start key takes a
 * user id, the event key takes an attendee id plus AuthInfo, and the other three wrap only the
 * AuthInfo.
 */
package com.syrefen.auth

import com.syrefen.AuthNavigator
import com.syrefen.auth.enterlogin.AuthEnterLoginKey
import com.syrefen.auth.google.GoogleAuthKey
import com.syrefen.auth.quckstart.QuickstartKey
import com.syrefen.auth.root.AuthRootKey
import com.syrefen.auth.welcome.WelcomeKey

/**
 * The sign-in screens' keys, as the rest of the app asks for them.
 */
internal class AuthScreenKeys : AuthNavigator {

  override fun createStart(userId: Long): WelcomeKey {
    return WelcomeKey(userId = userId)
  }

  override fun createForEvent(attendeeId: Long, info: AuthInfo): QuickstartKey {
    return QuickstartKey(attendeeId = attendeeId, authInfo = info)
  }

  override fun createRecovery(info: AuthInfo): AuthRootKey {
    return AuthRootKey(info = info)
  }

  override fun createLogin(info: AuthInfo): AuthEnterLoginKey {
    return AuthEnterLoginKey(info = info)
  }

  /**
   * Registration resolves to the Google key, and AuthInfo is passed under the name authInfo.
   */
  override fun createRegistration(info: AuthInfo): GoogleAuthKey {
    return GoogleAuthKey(authInfo = info)
  }
}
