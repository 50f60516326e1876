/*
 * Watches the current event id and, for each non-empty credentials value emitted for that event,
 * sends its token to the feedback API. flatMapLatest drops the previous event's credential stream
 * whenever the id changes, so only the newest event is followed. start launches the collection in
 * the service's own scope, and stop cancels that scope's running work.
 */
package com.syrefen.metrics

import com.syrefen.api.FeedbackApi
import com.syrefen.app.EventIdStore
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.mainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.koin.core.component.KoinComponent
import java.util.concurrent.CancellationException

class DefaultUserActivityService(
    private val preferences: EventIdStore,
    private val metrics: FeedbackApi,
    private val tokens: CredentialsStore
) : UserActivityService, KoinComponent {

    private val scope = mainScope()

    override fun start() {
        preferences
            .observeCurrentEventId()
            .flatMapLatest { eventId ->
                // -1 means no event id is set, so there are no credentials to watch
                if (eventId == -1L) emptyFlow() else tokens.observeCredentials(eventId)
            }
            .onEach {
                if (it.isNotEmpty) {
                    try {
                        metrics.submitFeedback(it.token)
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Throwable) {
                        // Other failures are only logged, so one failed send leaves the flow
                        // running and later credentials are still sent.
                        Logger.log("UserActivity", "Unable to send user activity", ex)
                    }
                }
            }
            .launchIn(scope)
    }

    override fun stop() {
        // Cancels only the children, so the scope stays active and a later start can launch into
        // it again.
        scope.coroutineContext.cancelChildren()
    }
}
