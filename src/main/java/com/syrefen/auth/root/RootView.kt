/*
 * Display updates the root presenter pushes: description texts, sign-up visibility and button
 * title.
 */
package com.syrefen.auth.root

import com.syrefen.auth.common.state.AuthDescription

internal interface RootView {
    fun setDescription(description: AuthDescription)
    fun setSignUpButtonVisible(visible: Boolean)
    fun setSignInButtonTitle(title: Int)
}
