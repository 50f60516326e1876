/*
 * Navigation actions for polls: opening a poll or a specific screen of one, resolving which screen
 * to show, and going home or back.
 */
package com.syrefen.polls.ui.poll

import android.content.Context
import com.syrefen.RecreateStrategy
import app.quests.QuestData

interface PollNavigator {

  fun openPollWithTitle(context: Context, pollId: Long, pollTitle: String?)

  /**
   * recreateStrategy is NEVER unless the caller passes another value.
   */
  fun openScreen(
    context: Context,
    pollId: Long,
    questId: QuestData?,
    screenIndex: Int,
    pollTitle: String?,
    recreateStrategy: RecreateStrategy = RecreateStrategy.NEVER
  )

  suspend fun resolvePollScreen(context: Context, pollId: Long)

  fun openHome(context: Context)

  fun goBack(context: Context)
}
