/*
 * Carries out web screen navigation: start closes through the injected TabNavigator, and close
 * finishes the current activity.
 */
package com.syrefen.web

import android.content.Context
import activity.activityController
import com.syrefen.TabNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class WebRouter(private val context: Context) : WebController, KoinComponent {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val service: TabNavigator by inject()

    override fun start() {
        service.close(context)
    }

    override fun close() {
        activityController(context).finish(false)
    }
}
