/*
 * Turns poll navigation requests into changes to the Flow back stack of the given context. Opening
 * a poll screen or its results replaces the current key through set. goBack rebuilds the history
 * by hand so that all stacked poll screens on top are left in one step. Authentication for a poll
 * is handed to the injected AuthService, and the tab navigator only supplies a fallback key.
 */
package com.syrefen.polls.ui.poll

import android.content.Context
import com.syrefen.RecreateStrategy
import com.syrefen.TabNavigator
import com.syrefen.ViewMode
import com.syrefen.auth.AuthSource
import com.syrefen.auth.service.AuthBehaviourModal
import com.syrefen.auth.service.AuthService
import com.syrefen.flow.RecreationAware
import com.syrefen.polls.ui.results.PollResultsKey
import app.quests.QuestData
import activity.ActivityLookup
import flow.Direction
import flow.Flow

internal class PollNavigatorImpl(
        private val menu: TabNavigator,
        private val auth: AuthService
) : PollNavigator {

    /**
     * Suspends until the auth behaviour built for this poll id, with POLL as its source, finishes
     * its auth call.
     */
    override suspend fun resolvePollScreen(context: Context, pollId: Long) {
        auth.create(
                AuthBehaviourModal(context, pollId, AuthSource.POLL)
        ).auth()
    }

    override fun openPollWithTitle(context: Context, pollId: Long, pollTitle: String?) {
        Flow.get(context).set(PollResultsKey(pollId, pollTitle))
    }

    override fun openScreen(
            context: Context,
            pollId: Long,
            questId: QuestData?,
            screenIndex: Int,
            pollTitle: String?,
            recreateStrategy: RecreateStrategy
    ) {
        Flow.get(context).set(
                PollKey(
                        pollId = pollId,
                        scope = questId,
                        screenIndex = screenIndex,
                        title = pollTitle,
                        recreateViewStrategy = when (recreateStrategy) {
                            // Each RecreateStrategy value maps one-to-one to a recreation policy
                            // from the factory; the when is exhaustive, so adding an enum value
                            // breaks compilation here until it is mapped.
                            RecreateStrategy.NEVER -> RecreationAware.RecreationPolicy.factory.never()
                            RecreateStrategy.ONCE -> RecreationAware.RecreationPolicy.factory.once()
                            RecreateStrategy.ALWAYS -> RecreationAware.RecreationPolicy.factory.always()
                        },
                        viewMode = ViewMode.DEFAULT
                )
        )
    }

    override fun openHome(context: Context) {
        ActivityLookup.get(context).goBack(false)
    }

    override fun goBack(context: Context) {
        val flow = Flow.get(context)
        val history = flow.history.buildUpon()

        // Pops PollKeys from the top only; the first non-poll key stops the loop, so poll keys
        // deeper in the stack stay.
        while (true) {
            val key = history.peek()

            if (key is PollKey) {
                history.pop()
            } else {
                break
            }
        }

        // If the history held nothing but poll keys, it is now empty, and the menu key is pushed
        // so the backward navigation has a screen to land on.
        if (history.isEmpty()) {
            history.push(menu.createKey())
        }

        flow.setHistory(history.build(), Direction.BACKWARD)
    }
}
