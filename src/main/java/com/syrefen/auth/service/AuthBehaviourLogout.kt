/*
 * Builds the auth info for logging out of one event and sends the user to the route chosen after
 * authentication. The auth context comes from the event's settings for its default locale. If the
 * profile component marks the profile as required, the context is DEFAULT; otherwise it is MENU.
 * createAuthInfo and traverse each work out this context again on their own.
 */
package com.syrefen.auth.service

import android.content.Context
import android.os.Parcelable
import com.syrefen.TabNavigator
import com.syrefen.api.content.entities.ProfileComponent
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthSource
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import flow.Direction
import flow.Flow
import flow.history
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

internal class AuthBehaviourLogout(
    private val context: Context,
    private val eventId: Long,
) : DefaultAuthBehaviour() {

    /**
     * Provides the event's default locale, which keys the settings lookup together with eventId.
     */
    private val sessionStore by inject<EventLocalesStore>()
    private val settingsRepository by inject<EventSettingsStore>()
    private val router by inject<TabNavigator>()

    // Only the first profile component of the event settings decides the context
    private suspend fun getAuthContext(): AuthInfo.Context =
        sessionStore.getDefaultLocale(eventId)
            .let { settingsRepository.getSettings(eventId, it) }
            .components
            .firstOrNull { it is ProfileComponent }
            .let { it as? ProfileComponent }
            ?.settings
            ?.isRequired
            .let { if (it == true) AuthInfo.Context.DEFAULT else AuthInfo.Context.MENU }

    /**
     * Each of the two lists holds one newly created router key. If there is no profile component,
     * or its settings or isRequired value is null, the context falls through to MENU.
     */
    override suspend fun createAuthInfo() = AuthInfo(eventId,
        AuthInfo.Mode.INITIAL,
        getAuthContext(),
        AuthSource.PROFILE,
        listOf(router.createKey()),
        listOf(router.createKey()))

    override suspend fun traverse(route: Parcelable): Unit =
        withContext(Dispatchers.Main) {
            // MENU sets a two-entry history: a fresh router key with the route pushed on top.
            // DEFAULT replaces the whole history with the route alone.
            when (getAuthContext()) {
                (AuthInfo.Context.MENU) ->
                    Flow
                        .get(context)
                        .setHistory(history {
                            push(router.createKey())
                            push(route)
                        }, Direction.FORWARD)
                AuthInfo.Context.DEFAULT -> Flow.get(context).replaceHistory(route, Direction.FORWARD)
            }
        }
}
