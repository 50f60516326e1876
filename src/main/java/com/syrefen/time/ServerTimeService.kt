/*
 * Checks the device clock against the server each time the app comes to the foreground and
 * publishes whether the two agree within ten minutes. Nothing runs until start() wires two
 * pipelines on the main scope: one fetches the server time on each foreground event, the other
 * sends a local notification each time the published value changes to false while
 * appState.isRunning(). Results pass through a replaying shared flow, and observers see only
 * changes.
 */
package com.syrefen.time

import com.syrefen.api.ServerTimeApi
import com.syrefen.app.AppState
import com.syrefen.app.AppStateController
import com.syrefen.mainScope
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationsSender
import logging.Logger
import java.lang.System.currentTimeMillis
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ServerTimeService(
  private val api: ServerTimeApi,
  private val appState: AppStateController,
  private val notificationsSender: NotificationsSender,
) : TimeProvider {

  private val scope = mainScope()

  private val syncEvents = MutableSharedFlow<Boolean>(1)

  override fun observeSynced(): Flow<Boolean> = syncEvents.distinctUntilChanged()

  override fun start() {
    appState.observeAppState()
      .flatMapLatest { state ->
        when (state) {
          // flatMapLatest cancels this fetch, including any retry wait, when the app state changes
          // before it finishes.
          AppState.FOREGROUND -> flow {
            val time = getServerTime()
            val syncDiff = abs(time.time - currentTimeMillis())

            // For example, a difference of 7 minutes publishes true, and one of 12 minutes
            // publishes false.
            syncEvents.tryEmit(syncDiff <= SYNC_PERIOD)
            emit(Unit)
          }

          AppState.BACKGROUND -> emptyFlow()
        }
      }
      .launchIn(scope)

    observeSynced()
      .filter { synced -> !synced && appState.isRunning() }
      .onEach {
        notificationsSender.send(
          Notification.Local(
            NOTIFICATION_ID,
            TITLE,
          ),
        )
      }
      .launchIn(scope)
  }

  // Retries until the server answers, waiting longer after each failure (at most 120 seconds).
  @Suppress("MagicNumber")
  private suspend fun getServerTime(): Date {
    var currentDelay = 4L

    while (true) {
      try {
        return api.getServerTime()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        Logger.warn(TAG, "Unable to sync server time: ${e.message}")
        delay(currentDelay * 1_000)
        // The waits run 4, 16 and 64 seconds, then 120 seconds for every later failure.
        currentDelay = minOf(currentDelay * 4, 120L)
      }
    }
  }

  private companion object {
    const val TAG = "TimeService"

    const val NOTIFICATION_ID = "server-time"

    const val TITLE = "The device clock differs from the event's time"

    @Suppress("MagicNumber")
    val SYNC_PERIOD = TimeUnit.MINUTES.toMillis(10)
  }
}
