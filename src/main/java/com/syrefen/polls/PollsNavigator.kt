/*
 * Turns content navigation requests into Flow keys. open sets a PollKey on the context's Flow, and
 * createIntent returns the same kind of key as a Parcelable. createRoute always returns a new
 * PollsKey.
 */
package com.syrefen.polls

import android.content.Context
import android.os.Parcelable
import app.quests.QuestData
import com.syrefen.ContentNavigator
import com.syrefen.ViewMode
import com.syrefen.polls.ui.poll.PollKey
import com.syrefen.polls.ui.polls.PollsKey
import flow.Flow

internal class PollsNavigator : ContentNavigator {

    override fun open(
        context: Context,
        id: Long,
        viewMode: ViewMode,
        title: String?,
        quest: QuestData?,
        questState: Int
    ) {
        Flow.get(context).set(PollKey(id, viewMode, title, quest, questState))
    }

    override fun createIntent(id: Long, viewMode: ViewMode, title: String?, questState: Int): Parcelable {
        // Unlike open, the key built here always has a null quest.
        return PollKey(id, viewMode, title, null, questState)
    }

    override fun createRoute(route: String?): PollsKey {
        // The route argument is ignored.
        return PollsKey()
    }
}
