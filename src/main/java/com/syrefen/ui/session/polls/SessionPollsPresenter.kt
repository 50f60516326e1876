/*
 * Drives the polls screen. Attach stores the view and streams the model's poll list into it. A
 * click reports the poll, loads its config and routes either to the poll or to its results. All
 * work shares one ioScope, which detach empties.
 */
package com.syrefen.ui.session.polls

import com.syrefen.ioScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import resources.R

internal class SessionPollsPresenter(
  private val model: PollsModel,
  private val router: PollsRouter
) : PollsPresenter {

  private var view: PollsView? = null

  private val scope = ioScope()

  override fun attach(view: PollsView) {
    this.view = view
    // A failure is only logged and ends the stream, so the list stops updating until attach runs
    // again.
    model
      .observePolls()
      .catch { Logger.log("SessionPolls", "Unable to read polls: ${it.message}") }
      .onEach { view.showItems(it) }
      .launchIn(scope)
  }

  override fun onItemClick(poll: PollItem) {
    scope.launch {
      model.updatePoll(poll.id, poll.name)
      val config = try {
        model.loadPoll(poll.id)
      } catch (e: CancellationException) {
        throw e
      } catch (th: Throwable) {
        Logger.log("SessionPolls", "Unable to open poll ${poll.id}: ${th.message}")
        view?.showError(R.string.error_poll)
        return@launch
      }
      if (config != null) {
        router.openPoll(model.eventId, poll.name, config)
      } else {
        router.openPollResults(poll.id, poll.name)
      }
    }
  }

  override fun detach() {
    // Only the children are cancelled, so the scope stays active for a later attach.
    scope.coroutineContext.cancelChildren()
  }
}
