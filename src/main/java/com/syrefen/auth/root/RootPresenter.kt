/*
 * Screen actions and lifecycle calls that AuthRootView forwards to its presenter.
 */
package com.syrefen.auth.root

internal interface RootPresenter {

    fun bind(view: RootView)

    fun unbind()

    fun close()

    fun signIn()

    fun cancel()

    fun signUp()

    fun onBackPressed(): Boolean
}
