/*
 * Waits a fixed delay, loads the start action from the model and routes by it, first showing the
 * security alert when an old database is reported. Any failure other than cancellation is logged
 * and falls back to the events screen.
 */
package com.syrefen.ui.splash

import com.syrefen.ioScope
import logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as middle man between screen and model.
 */
class SplashPresenter(
        private val model: SplashDataSource,
        private val router: SplashNavigator
) : SplashPresenterApi {

    private var view: SplashScreen? = null

    private val scope = ioScope()

    override fun bind(view: SplashScreen) {

        this.view = view

        scope.launch {

            // Holds the splash for 1.5 seconds, and unbinding during this wait cancels the load.
            delay(1500L)

            try {

                val action = model.loadAction()

                when {
                    action.hasOldDatabase -> view.showSecurityAlert { navigate(action.route) }
                    else -> navigate(action.route)
                }
            } catch (e: Throwable) {

                // Rethrowing cancellation keeps unbind from being logged as an error and sent to
                // events.
                if (e is CancellationException) throw e

                Logger.error("Splash", "Unable to open current event", e)

                router.openEvents()
            }
        }
    }

    override fun unbind() {

        view = null

        // Cancels the scope's job, which stops a pending load as well as an authorize call
        // launched from navigate.
        scope.coroutineContext.cancel()
    }

    private fun navigate(route: Splash.Action.Route) {

        when (route) {

            Splash.Action.Route.EVENTS -> router.openEvents()

            Splash.Action.Route.MENU -> router.openMenu()

            // Registration starts the sign-in of the current event.
            Splash.Action.Route.REGISTRATION -> scope.launch { model.authorize() }

            Splash.Action.Route.POLICY -> router.openPolicy()

            else -> Unit
        }
    }
}
