/*
 * Navigation for the event details screen, reaching Flow through the given context and getting its
 * key providers and web view feature from Koin. openEvent replaces the history with the tab key
 * going forward. openWelcome and openAttendeeInfo rebuild the history as two entries, the tab key
 * followed by the auth start or personal info key, using REPLACE. openWebPage hands off to the web
 * view feature.
 */
package com.syrefen.multievent.ui.details

import android.content.Context
import com.syrefen.AuthNavigator
import com.syrefen.Feature
import com.syrefen.ProfileNavigator
import com.syrefen.TabNavigator
import com.syrefen.profile.PersonalInfoMode
import flow.Direction
import flow.Flow
import flow.history
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class EventRouter(
    private val context: Context,
    private val eventId: Long
) : EventRouterContract, KoinComponent {

    private val keyFactory: TabNavigator by inject()
    private val welcomeKeys: AuthNavigator by inject()
    private val attendeeKeys: ProfileNavigator by inject()

    private val webView: Feature.WebView by inject()

    override fun openEvent() {
        Flow
            .get(context)
            .replaceHistory(keyFactory.createKey(), Direction.FORWARD)
    }

    override fun openWelcome() {
        Flow
            .get(context)
            .setHistory(
                history {
                    push(keyFactory.createKey())
                    push(welcomeKeys.createStart(eventId))
                },
                Direction.REPLACE
            )
    }

    override fun openAttendeeInfo() {
        Flow
            .get(context)
            .setHistory(
                history {
                    push(keyFactory.createKey())
                    // Personal info opens in ONBOARDING mode for this event.
                    push(attendeeKeys.createPersonalInfo(eventId, PersonalInfoMode.ONBOARDING, true))
                },
                Direction.REPLACE
            )
    }

    override fun openWebPage(url: String, title: String) {
        // The config sets only the title, and eventId is passed along with the url.
        webView.show(context, eventId, url, Feature.WebView.Config(title = title))
    }
}
