package com.syrefen.ui.splash

import android.content.Context
import app.config.AppSettings
import com.syrefen.AppType
import com.syrefen.BadgeNavigator
import com.syrefen.ContextAction
import com.syrefen.TabNavigator
import flow.Direction
import flow.b_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SplashRouter(private val context: Context) : SplashNavigator, KoinComponent {

    private val menuKeyFactory: TabNavigator by inject()

    private val eventsLauncher: ContextAction by inject()

    private val policyLauncher: BadgeNavigator by inject()

    override fun openMenu() {

        val flow = b_2.a(context)

        val history = flow.g()

        // When history holds more than one entry, it is rebuilt and replaced instead of pushing a
        // new menu key.
        if (history.g() > 1) {

            flow.r(history.c().e(1).a(), Direction.REPLACE)
        }
        else {

            val eventKey = menuKeyFactory.createKey()

            flow.m(eventKey, Direction.FORWARD)
        }
    }

    override fun openEvents() {

        val flow = b_2.a(context)

        val history = flow.g()

        // Same history check as openMenu; the events launcher runs only with at most one entry.
        if (history.g() > 1) {

            flow.r(history.c().e(1).a(), Direction.REPLACE)
        }
        else {

            eventsLauncher.handle(context)
        }
    }

    override fun openPolicy() {

        // Only the MULTI app type passes a value; others pass null.
        policyLauncher.showBadge(context, if (AppSettings.instance.appType == AppType.MULTI) 0xff75ba48.toInt() else null)
    }
}
