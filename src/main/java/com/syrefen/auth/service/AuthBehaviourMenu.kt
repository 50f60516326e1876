/*
 * Builds menu-context auth info for an event with the profile as source, ending the first list
 * with a fixed success route. traverse always resets the history to a fresh router key with the
 * route on top.
 */
package com.syrefen.auth.service

import android.content.Context
import android.os.Parcelable
import com.syrefen.TabNavigator
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthSource
import flow.Direction
import flow.Flow
import flow.history
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

internal class AuthBehaviourMenu(
    private val context: Context,
    private val eventId: Long,
    private val successRoute: Parcelable,
) : DefaultAuthBehaviour() {

    private val router by inject<TabNavigator>()
    override suspend fun createAuthInfo() = AuthInfo(eventId,
        AuthInfo.Mode.INITIAL,
        AuthInfo.Context.MENU,
        AuthSource.PROFILE,
        buildList {
            // If the router does not accept successRoute as a key, a new router key is placed
            // before it, so the list always ends with successRoute.
            if (!router.isValidKey(successRoute)) {
                add(router.createKey())
            }
            add(successRoute)
        },
        listOf(router.createKey()))

    override suspend fun traverse(route: Parcelable): Unit =
        withContext(Dispatchers.Main) {
            Flow
                .get(context)
                .setHistory(history {
                    // Unlike the logout behaviour, this uses Direction.REPLACE.
                    push(router.createKey())
                    push(route)
                }, Direction.REPLACE)
        }
}
