/*
 * Builds default-context auth info for a given source from the current Flow history, then
 * navigates by setting the route on the existing Flow.
 */
package com.syrefen.auth.service

import android.content.Context
import android.os.Parcelable
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthSource
import flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthBehaviourModal(
    private val context: Context,
    private val eventId: Long,
    private val source: AuthSource,
) : DefaultAuthBehaviour() {

    override suspend fun createAuthInfo() = AuthInfo(eventId,
        AuthInfo.Mode.INITIAL,
        AuthInfo.Context.DEFAULT,
        source,
        Flow.get(context).history.reverseIterator<Parcelable>().asSequence().toMutableList(),
        Flow.get(context).history.reverseIterator<Parcelable>().asSequence().toMutableList())

    override suspend fun traverse(route: Parcelable): Unit =
        withContext(Dispatchers.Main) {
            // Only the target route is passed, so Flow decides the resulting history.
            Flow.get(context).set(route)
        }
}
