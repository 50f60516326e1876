/*
 * Drives the root screen: bind starts collecting descriptions and loads the registration setting
 * in one coroutine scope, unbind cancels that scope, and taps are logged to analytics before
 * routing or closing.
 */
package com.syrefen.auth.root

import app.auth.R
import com.syrefen.ioScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class AuthRootPresenter(
    private val model: RootModel,
    private val router: RootRouter
) : RootPresenter {

    private val scope = ioScope()

    override fun bind(view: RootView) {

        model.observeState()
            .onEach(view::setDescription)
            .launchIn(scope)

        scope.launch {

            // Example: true hides the sign-up button and titles the primary button identify; false
            // shows it with the scan code title.
            val signInEnabled = model.isSignUpEnabled()

            view.setSignUpButtonVisible(signInEnabled.not())

            view.setSignInButtonTitle(
                if (signInEnabled) {
                    R.string.auth_description_identify
                } else {
                    R.string.auth_description_scan_code
                }
            )
        }
    }

    override fun unbind() {
        // Cancelling stops both the description collection and a still-pending settings load.
        scope.coroutineContext.cancel()
    }

    override fun signIn() {
        model.toolbar.authNoIdTapped()
        router.openSelectMethod()
    }

    override fun signUp() {
        model.toolbar.authGotIdTapped()
        router.openEnterPin()
    }

    override fun close() = model.closeAuth()

    override fun cancel() = model.exitAuth()

    override fun onBackPressed(): Boolean {
        model.toolbar.authNotNowTapped()
        // Logs the tap but reports the press as not handled.
        return false
    }
}
