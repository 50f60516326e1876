/*
 * Loads polls from the API into a state flow, starting with a reload in init, and also handles
 * poll clicks and tab analytics. Each operation is launched on the IO dispatcher and run through
 * runner.joinPreviousOrRun. The state moves between Loading, LoadedTabs and Error depending on the
 * operation and its result. tabs is a val built from an empty list, and the view reads its size to
 * create the pager tabs.
 */
package com.syrefen.polls.ui.polls

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import com.syrefen.ControlledRunner
import com.syrefen.api.PollApi
import com.syrefen.app.Navigator
import com.syrefen.app.ResourceHelper
import com.syrefen.polls.PollSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger

class PollsViewModel(
  private val resources: ResourceHelper,
  private val api: PollApi,
  private val paths: Navigator,
  private val analytics: AnalyticsEvents,
) : ViewModel(), PollsViewModelContract {

  override val state = MutableStateFlow<PollsState>(PollsState.Loading)
  override val tabs = buildTabs(resources, emptyList())

  private val runner = ControlledRunner<Unit>()

  init {
    onOperation(Polls.Operation.RELOAD)
  }

  override fun onPollClicked(context: Context, poll: Item) {
    analytics.pollInitiated(poll.id, poll.name, PollSource.MY_POLLS)
    viewModelScope.launch {
      // Navigation is launched in viewModelScope and opens the poll's URI with the poll name
      // passed as the title extra.
      paths.open(
        context,
        "syrefen:///poll/${poll.id}",
        bundleOf(
          "title" to poll.name
        )
      )
    }
  }

  override fun onTabSelected(position: Int) {
    // Positions other than 0 and 1 log nothing.
    when (position) {
      0 -> analytics.pollsActiveSelected()
      1 -> analytics.pollsCompletedSelected()
    }
  }

  override fun onOperation(operation: Polls.Operation) {
    viewModelScope.launch(Dispatchers.IO) {
      runner.joinPreviousOrRun {
        // A refresh keeps the loaded content, a reload shows the loading state.
        val last = state.value
        // For example, REFRESH while tabs are loaded keeps them with refreshing set to true.
        // REFRESH while Loading or Error, and any SILENT operation, leave the state as it is.
        this@PollsViewModel.state.value = when {
          operation == Polls.Operation.REFRESH && last is PollsState.LoadedTabs -> last.copy(refreshing = true)
          operation == Polls.Operation.RELOAD -> PollsState.Loading
          else -> last
        }

        try {
          val response = api.getPolls()
          val polls = buildTabs(resources, response)

          // Every successful operation, SILENT included, replaces the state with freshly built
          // tabs and clears refreshing.
          this@PollsViewModel.state.value = PollsState.LoadedTabs(polls, false)
        } catch (e: CancellationException) {
          // Cancellation is rethrown so the coroutine ends rather than being logged and shown as a
          // load error.
          throw e
        } catch (e: Throwable) {
          Logger.e("Polls", "Unable to get polls", e)
          // A failed refresh clears only the refreshing flag on the old content. A failed reload
          // shows Error, and other failures put back last.
          this@PollsViewModel.state.value = when {
            operation == Polls.Operation.REFRESH && last is PollsState.LoadedTabs -> last.copy(refreshing = false)
            operation == Polls.Operation.RELOAD -> PollsState.Error(e)
            else -> last
          }
        }
      }
    }
  }
}
