/*
 * Supplies session poll data to the presenter by mapping the source's session polls to PollItem
 * rows, recording a poll-initiated analytics event when a poll is chosen, and fetching a poll's
 * ReactConfig for the current event. Its dependencies are resolved lazily through Koin.
 */
package com.syrefen.ui.session.polls

import analytics.AnalyticsEvents
import com.syrefen.events.ReactConfigProvider
import com.syrefen.polls.PollSource
import com.syrefen.polls.data.SessionPollSource
import com.syrefen.react.ReactConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SessionPollsModel(
  override val eventId: Long,
  private val sessionId: Long
) : PollsModel, KoinComponent {

  private val pollsRepository by inject<SessionPollSource>()
  private val events by inject<ReactConfigProvider>()
  private val pollsManager by inject<AnalyticsEvents>()

  /**
   * Only reports the selection to analytics, tagged with PollSource.SESSION; no poll state changes
   * here.
   */
  override fun updatePoll(pollId: Long, pollName: String) {
    pollsManager.pollInitiated(pollId, pollName, PollSource.SESSION)
  }

  /**
   * Each item keeps id, name and status, and distinctUntilChanged drops a list equal to the
   * previous one, so the view is not redrawn for identical data.
   */
  override fun observePolls(): Flow<List<PollItem>> {
    return pollsRepository.observeSessionPolls(eventId, sessionId)
      .map { it.map { poll -> PollItem(poll.id, poll.name, poll.status) } }
      .distinctUntilChanged()
      .flowOn(Dispatchers.IO)
  }

  /**
   * A null result is passed through; the presenter then opens the poll's results instead.
   */
  override suspend fun loadPoll(pollId: Long): ReactConfig? {
    return withContext(Dispatchers.IO) {
      events.getPollConfig(eventId, pollId)
    }
  }
}
