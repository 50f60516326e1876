/*
 * Contract between the poll view and its view model. The view observes state and events, and
 * reports starts, retries and option or answer choices. It calls the open methods with a Context
 * to navigate. Params holds the inputs the view model is built with.
 */
package com.syrefen.polls.ui.poll

import android.content.Context
import com.syrefen.ViewMode
import com.syrefen.polls.data.PollQuestionKey
import kotlinx.coroutines.flow.Flow
import app.polls.options.PollOption
import app.quests.QuestDataStore

interface PollViewModelContract {

  val state: Flow<Poll.State>

  val events: Flow<PollEvent>

  val overlay: Params

  fun onStart()

  fun onRetry()

  fun onOptionChanged(option: PollOption)

  fun selectOption(pollKey: PollQuestionKey, screenIndex: Int)

  fun selectAnswer(pollKey: PollQuestionKey, answerId: String)

  fun openResults(context: Context)

  fun openSettings(context: Context)

  fun openAbout(context: Context)

  fun openShare(context: Context)

  fun openEvent(context: Context)

  fun openProfile(context: Context)

  fun openRetake(context: Context)

  fun openContinue(context: Context)

  fun openQuestionById(screenTitle: String)

  /**
   * PollKey.createView fills this from its own fields; scope is null when the key carries no quest
   * data.
   */
  class Params(
    val pollId: Long,
    val viewMode: ViewMode,
    val title: String?,
    val screenIndex: Int,
    val scope: QuestDataStore?
  )
}
