/*
 * Auth behaviour for opening an event: it builds the AuthInfo for the given event id and, after
 * auth, rewrites navigation so the route sits above the events list.
 */
package com.syrefen.multievent.ui.details

import android.content.Context
import android.os.Parcelable

import com.syrefen.TabNavigator
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthSource
import com.syrefen.auth.service.DefaultAuthBehaviour
import com.syrefen.multievent.ui.list.EventsKey

import flow.Direction
import flow.Flow
import flow.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

internal class EventAuthBehaviour(context: Context, private val eventId: Long) : DefaultAuthBehaviour() {
    private val service: TabNavigator by inject()
    private val history: Flow = Flow.get(context)

    override suspend fun createAuthInfo() = AuthInfo(
        eventId,
        AuthInfo.Mode.INITIAL,
        AuthInfo.Context.DEFAULT,
        AuthSource.EVENT_OPEN,
        listOf(service.createKey()),
        listOf(service.createKey())
    )

    override suspend fun traverse(route: Parcelable) {
        withContext(Dispatchers.Main) {
            // Runs on the main thread and replaces the whole history with EventsKey under the
            // route, so going back from the route lands on the events list.
            val newHistory = history { push(EventsKey()); push(route) }
            history.setHistory(newHistory, Direction.REPLACE)
        }
    }
}
