/*
 * Takes the name screen's attach and detach calls and user actions, and also acts as a social auth
 * listener.
 */
package com.syrefen.auth.selectmethod

import com.syrefen.auth.selectmethod.social.SocialAuthMethod

internal interface SelectMethodPresenter : SocialAuthMethod.SocialAuthListener {
    fun attachView(view: NameInputView)

    fun detachView()

    fun onBackPressed(): Boolean

    fun onContinue()

    fun onCancel2()

    fun onSkip()
}
