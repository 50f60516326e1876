/*
 * Declares the screen events the enter-login presenter handles; extending SocialAuthListener also
 * makes it the receiver of social sign-in results.
 */
package com.syrefen.auth.enterlogin

import com.syrefen.auth.selectmethod.social.SocialAuthMethod

internal interface EnterLoginPresenter : SocialAuthMethod.SocialAuthListener {

    fun onCloseClicked()

    fun onNextClicked(login: String)

    fun onLogoutClicked()

    fun onSupportClicked()

    fun onDestroy()

    fun attachView(view: EnterLoginView)

    fun onBackPressed(): Boolean
}
