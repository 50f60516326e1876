/*
 * Starts sign-in when an event is opened: it supplies an initial-mode AuthInfo for this event and
 * shows each screen that DefaultAuthBehaviour picks by replacing the Flow history of the given
 * context.
 */
package com.syrefen.auth.service

import android.content.Context
import android.os.Parcelable
import com.syrefen.TabNavigator
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthSource
import flow.Direction
import flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class AuthBehaviourStart(
    private val context: Context,
    private val eventId: Long
) : DefaultAuthBehaviour() {

    private val authService by inject<TabNavigator>()

    /**
     * Each createKey call gives its own value, so the two lists each hold a separately created
     * key.
     */
    override suspend fun createAuthInfo() = AuthInfo(
        eventId,
        AuthInfo.Mode.INITIAL,
        AuthInfo.Context.DEFAULT,
        AuthSource.EVENT_OPEN,
        listOf(authService.createKey()),
        listOf(authService.createKey())
    )

    // Navigation has to happen on the main thread.
    override suspend fun traverse(parcelable: Parcelable) {
        withContext(Dispatchers.Main) { Flow.get(context).replaceHistory(parcelable, Direction.FORWARD) }
    }
}
