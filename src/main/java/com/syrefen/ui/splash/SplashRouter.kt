/*
 * Turns splash routes into navigation through the Flow history or injected launchers. Both menu
 * and events return to the previous screen when the history holds more than the splash.
 */
package com.syrefen.ui.splash

import android.content.Context
import app.config.AppSettings
import com.syrefen.AppType
import com.syrefen.BadgeNavigator
import com.syrefen.ContextAction
import com.syrefen.TabNavigator
import flow.Direction
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SplashRouter(private val context: Context) : SplashNavigator, KoinComponent {

    private val menuKeyFactory: TabNavigator by inject()

    private val eventsLauncher: ContextAction by inject()

    private val policyLauncher: BadgeNavigator by inject()

    override fun openMenu() {

        val flow = Flow.get(context)

        val history = flow.history

        // With two or more entries, popping one drops the top key and shows the one below it; with
        // a single entry, a new menu key replaces the whole history.
        if (history.size() > 1) {

            flow.setHistory(history.buildUpon().pop(1).build(), Direction.REPLACE)
        }
        else {

            val eventKey = menuKeyFactory.createKey()

            flow.replaceHistory(eventKey, Direction.FORWARD)
        }
    }

    override fun openEvents() {

        val flow = Flow.get(context)

        val history = flow.history

        if (history.size() > 1) {

            flow.setHistory(history.buildUpon().pop(1).build(), Direction.REPLACE)
        }
        else {

            eventsLauncher.handle(context)
        }
    }

    override fun openPolicy() {

        // The badge gets a fixed int only for MULTI apps and null otherwise.
        policyLauncher.showBadge(context, if (AppSettings.appType == AppType.MULTI) 0xff75ba48.toInt() else null)
    }
}
