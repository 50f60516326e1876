/*
 * Searches events by query, combining a server search with locally stored events and turning the
 * outcome into SearchState values. For an empty query, search emits Empty with a placeholder text.
 * Otherwise it emits Idle, waits until the shared events view model has loaded or failed, and then
 * emits the result of loadResults. loadResults fetches items through getEvents, which retries once
 * with a recaptcha token when the server asks for one. It then stores changed PIN tokens, merges
 * matching events into the repository and adds local matches, while errorState maps failures to a
 * state. The recaptcha helper is started by bind and stopped by unbind.
 */
package com.syrefen.multievent.ui.search

import android.content.Context
import androidx.lifecycle.asFlow
import com.syrefen.api.EventApi
import com.syrefen.api.exception.isTooManyRequests
import com.syrefen.api.mobile.entities.Captcha
import com.syrefen.api.mobile.entities.EventSearchItem
import com.syrefen.api.mobile.entities.EventSearchRequest
import com.syrefen.api.mobile.entities.EventSearchResult
import com.syrefen.api.mobile.entities.Platform
import com.syrefen.app.AppConfig
import com.syrefen.app.AppStringsProvider
import com.syrefen.app.EmptyScope
import com.syrefen.app.LocaleSettings
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.AuthSource
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.service.AuthException
import com.syrefen.auth.service.AuthStateService
import com.syrefen.auth.service.Recaptcha
import com.syrefen.mainScope
import com.syrefen.multievent.data.Event
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.multievent.ui.list.EventsState
import com.syrefen.multievent.ui.list.EventsViewModel
import analytics.AnalyticsEvents
import com.syrefen.multievent.ui.list.EventItemMapper
import logging.Logger
import resources.StringResources
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.concurrent.CancellationException

internal class EventsSearchModel(
    private val context: Context,
) : SearchModel, KoinComponent {

    private val localeSettings by inject<LocaleSettings>()

    private val apiClient by inject<EventApi>()

    private val eventsRepository by inject<EventsRepository>()

    private val authService by inject<AuthStateService>()

    private val authRepository by inject<CredentialsStore>()

    private val appStrings by inject<AppStringsProvider>()

    private val authTracker by inject<AnalyticsEvents>()

    /**
     * Read once at construction; requireNotNull throws IllegalArgumentException when the property
     * is absent, so the model cannot be created without it.
     */
    private val publicId = requireNotNull(getKoin().getProperty<String>("app.publicId"))

    /**
     * Taken from the named "scope.events" Koin scope, which is created on first use, so this model
     * works on the same view model instance as other code using that scope.
     */
    private val eventsViewModel by getKoin()
        .getOrCreateScope("scope.events", named("scope.events"))
        .inject<EventsViewModel>()

    private val itemMapper = EventItemMapper(context)

    private val scope = mainScope()

    private val recaptcha = Recaptcha(context, get<AppConfig>().recaptchaKey)

    override fun search(query: String): Flow<SearchState> = flow {
        Logger.d("EventsSearch", "Performing query: $query")

        if (query.isEmpty()) {
            // Uses the remote placeholder when one is provided and the local resource otherwise;
            // any non-cancellation failure also falls back to the local resource. Cancellation is
            // rethrown so the collector can still stop the flow.
            val placeholder = try {
                appStrings.getStrings().eventsSearch?.placeholder
                    ?: context.getString(StringResources.searchViewPlaceholder)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                context.getString(StringResources.searchViewPlaceholder)
            }

            emit(SearchState.Empty(placeholder))
        } else {
            emit(SearchState.Idle)

            // The wait below only ends on content or error, so a list still in its loading state
            // is asked to update first.
            if (eventsViewModel.viewState.value == EventsState.EventsLoading) {
                eventsViewModel.updateEvents(context)
            }

            // Wait until the events list has either loaded or failed
            eventsViewModel.viewState
                .asFlow()
                .first { it is EventsState.EventsContent || it is EventsState.EventsError }

            // Failures other than cancellation become a state through errorState, so the flow
            // emits a result instead of ending with an exception.
            val state = try {
                loadResults(query)
            } catch (e: CancellationException) {
                Logger.d("EventsSearch", "Canceled query: $query")
                throw e
            } catch (t: Throwable) {
                errorState(query, t)
            }

            emit(state)
        }
    }

    override fun bind() {
        scope.launch { recaptcha.start() }
    }

    override fun unbind() {
        // The scope's jobs are cancelled first, so stopping recaptcha is launched in EmptyScope,
        // which this cancel does not reach.
        scope.coroutineContext.cancelChildren()
        EmptyScope.launch { recaptcha.stop() }
    }

    /**
     * Allows at most one captcha round. The first call has no captcha; on CaptchaRequired it
     * fetches a token and calls itself with that token. A second CaptchaRequired then throws
     * CaptchaFailed. An Unknown result yields an empty list.
     */
    private suspend fun getEvents(
        query: String,
        captcha: String? = null,
    ): List<EventSearchItem> {
        val params = EventSearchRequest(
            publicId,
            query,
            captcha?.let { Captcha(it, Platform.ANDROID) },
        )

        val result = apiClient.searchEvents(params, localeSettings.getSupportedLocale().tag)

        return when (result) {
            is EventSearchResult.Success -> result.items
            is EventSearchResult.CaptchaRequired -> {
                if (captcha != null) {
                    Logger.d("EventsSearch", "Captcha validation failed. Captcha requested again.")
                    throw AuthException.CaptchaFailed
                }

                val token = recaptcha.getToken()

                // A missing or empty token is reported as TooManyRequests, which errorState turns
                // into the rate-limit message.
                if (token.isNullOrEmpty()) {
                    Logger.d("EventsSearch", "Captcha requested but recaptcha handle is not available")
                    throw AuthException.TooManyRequests
                }

                getEvents(query, token)
            }
            is EventSearchResult.Unknown -> emptyList()
        }
    }

    /**
     * Example of the PIN step: an item with status PIN, id 7 and token "abc" is dropped when the
     * stored credentials for 7 already hold "abc". If no credentials are stored or they hold a
     * different token, event 7 is logged out and "abc" is saved. A null id becomes -1, and PIN
     * items without a token are skipped.
     */
    private suspend fun loadResults(query: String): SearchState {
        val items = getEvents(query)

        // Sign in with PIN tokens that differ from the stored credentials
        items.filter { it.status == EventSearchItem.Status.PIN && it.token != null }
            .map { (it.id ?: -1L) to it.token.orEmpty() }
            .map { (eventId, token) ->
                eventId to (authRepository.getCredentials(eventId)
                    .takeIf { it?.token == token }
                    ?.let { "" }
                    ?: token)
            }
            .filter { (_, token) -> token.isNotEmpty() }
            .forEach { (eventId, token) ->
                authService.logout(eventId, true)
                authRepository.saveSearchCredentials(eventId, CredentialsStore.SearchCredentials(token))
                authTracker.authLoggedIn(AuthSource.EVENT_SEARCH, AuthMethod.ID)
            }

        // Items without a uuid cannot be matched to cached events and are left out of the lookup.
        val eventsFromCache = eventsRepository
            .getEventsByUuids(items.mapNotNull { it.uuid }.toHashSet())

        val updatedEvents = eventsRepository.mergeEvents(
            eventsFromCache.applySearchItems(items),
        )

        val searchEvents = eventsRepository.searchEvents(query)

        // Server-matched events come first and distinctBy keeps the first occurrence, so when a
        // uuid is also found locally the merged version wins.
        val allEvents = (updatedEvents + searchEvents).distinctBy { it.uuid }

        return if (allEvents.isNotEmpty()) {
            // Events for which the mapper returns null are left out, so the list may be shorter
            // than allEvents.
            val eventItems = allEvents.mapNotNull { itemMapper.map(it) }

            // Only events that came back from the server are checked for isHidden. Local matches
            // never cause Unlocked.
            if (updatedEvents.any { it.hidden }) {
                SearchState.Unlocked(eventItems)
            } else {
                SearchState.Found(eventItems)
            }
        } else {
            SearchState.Invalid(
                context.getString(StringResources.eventsSearchNotFound),
            )
        }
    }

    /**
     * Rate-limit and captcha failures show a message. Any other failure falls back to the local
     * search as Offline, which may be empty.
     */
    private suspend fun errorState(query: String, t: Throwable): SearchState = when {
        // Checked in order: rate-limit errors first, then a failed captcha, then the local
        // fallback.
        t.isTooManyRequests || t is AuthException.TooManyRequests ->
            SearchState.Error(context.getString(StringResources.errorTooManyRequests))
        t is AuthException.CaptchaFailed ->
            SearchState.Error(context.getString(StringResources.errorSuspiciousActivity))
        else -> eventsRepository.searchEvents(query)
            .mapNotNull { itemMapper.map(it) }
            .let(SearchState::Offline)
    }

    /**
     * Copies the server id and public id onto each cached event whose uuid appears in the search
     * items; other events pass through unchanged. If several items share a uuid, associateBy keeps
     * the last one.
     */
    private fun List<Event>.applySearchItems(searchItems: List<EventSearchItem>): List<Event> =
        searchItems.associateBy { it.uuid }.let { itemsMap ->
            map { item ->
                itemsMap[item.uuid]?.let { searchItem ->
                    item.copy(eventId = searchItem.id, eventPublicId = searchItem.publicId)
                } ?: item
            }
        }
}
