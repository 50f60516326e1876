/*
 * Tracks the session id on top of the navigation destination, publishing -1 when the top key is
 * not a session screen.
 */
package com.syrefen.data

import com.syrefen.flow.Traversal as SessionScreen
import flow.Traversal
import kotlinx.coroutines.flow.MutableStateFlow
import schedule.ScheduleSessionsViewModel

class SessionIdTracker : ScheduleSessionsViewModel {

    override val sessionIdFlow = MutableStateFlow(-1L)

    override fun onTraversal(traversal: Traversal) {
        val key: Any? = traversal.destination.top()
        sessionIdFlow.value = if (key is SessionScreen) key.sessionId else -1L
    }

    /**
     * A no-op; only onTraversal updates the flow.
     */
    override fun setTraversal(traversal: Traversal) = Unit
}
