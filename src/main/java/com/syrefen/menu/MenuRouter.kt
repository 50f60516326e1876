/*
 * Carries out menu navigation through the Flow history or Android intents. Every in-app
 * destination replaces the whole history with a MenuKey under the destination key, so the menu
 * sits directly below the opened screen. Email and URLs open outside the app through IntentUtils,
 * and home is handed to an injected ContextAction.
 */
package com.syrefen.menu

import activity.ActivityRefFactory
import android.content.Context
import com.syrefen.ContextAction
import com.syrefen.ProfileNavigator
import com.syrefen.SessionNavigator
import com.syrefen.api.content.entities.EventComponent
import com.syrefen.events.EventComponentViewKeyFactory
import com.syrefen.profile.PersonalInfoMode
import flow.Direction
import flow.Flow
import flow.history as buildHistory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.IntentUtils

internal class MenuRouter(private val context: Context) : MenuNavigator, KoinComponent {
    /**
     * These navigators are resolved lazily from Koin on first use.
     */
    private val coreNavigator: ContextAction by inject()
    private val attendeeNavigator: ProfileNavigator by inject()
    private val tagsNavigator: SessionNavigator by inject()

    private val viewKeyFactory = EventComponentViewKeyFactory(context)

    /**
     * The nullable email goes to the browser helper with no check here.
     */
    override fun openEmail(email: String?) {
        IntentUtils.openInBrowserString(ActivityRefFactory.create(context), email)
    }

    override fun openAttendeeInfo(eventId: Long) {
        Flow.get(context).setHistory(
            buildHistory {
                push(MenuKey())
                push(attendeeNavigator.createPersonalInfo(eventId, PersonalInfoMode.MENU, false))
            },
            Direction.REPLACE
        )
    }

    override fun openUrl(url: String) {
        // The string is parsed to a Uri without validation; Uri.parse does not throw on malformed
        // text.
        IntentUtils.openUrl(ActivityRefFactory.create(context), android.net.Uri.parse(url))
    }

    override fun openHome() {
        coreNavigator.handle(context)
    }

    override fun openTagsSelection(eventId: Long, componentId: String) {
        Flow.get(context).setHistory(
            buildHistory {
                push(MenuKey())
                push(tagsNavigator.createTagsKey(eventId, componentId, true))
            },
            Direction.REPLACE
        )
    }

    override suspend fun open(eventId: Long, component: EventComponent?) {
        // A null component returns at once, and a null key from buildKey also leaves the history
        // unchanged; otherwise the built key is pushed above a MenuKey.
        viewKeyFactory.buildKey(eventId, component ?: return)
            ?.let { history ->
                Flow.get(context).setHistory(
                    buildHistory {
                        push(MenuKey())
                        push(history)
                    },
                    Direction.REPLACE
                )
            }
    }

    override fun openSettings(eventId: Long) {
        Flow.get(context).setHistory(
            buildHistory {
                push(MenuKey())
                push(attendeeNavigator.createProfile(eventId))
            },
            Direction.REPLACE
        )
    }
}
