/*
 * Backs the events list screen. updateEvents first emits the events cached in EventsRepository,
 * then fetches from EventApi inside eventsRunner, saves the result and emits the stored list
 * again. Each list is mapped to EventItem values and split into upcoming and past sections, with
 * an optional advertisement and a past-section header. The result is pushed into viewState. The
 * other public methods start navigation through Flow keys, open the advertisement link or send
 * support feedback from the given Context.
 */
package com.syrefen.multievent.ui.list

import activity.ActivityRefFactory
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.syrefen.BuildType
import com.syrefen.ControlledRunner
import com.syrefen.Theme
import com.syrefen.api.EventApi
import com.syrefen.api.content.entities.AppAdvertisement
import com.syrefen.api.mobile.entities.Event as ApiEvent
import com.syrefen.app.AppState
import com.syrefen.app.AppStateController
import com.syrefen.app.AppStringsProvider
import com.syrefen.app.LocaleSettings
import com.syrefen.feedback.Feedback
import com.syrefen.feedback.FeedbackSender
import com.syrefen.multievent.data.Event
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.multievent.ui.details.EventKey
import com.syrefen.multievent.ui.search.EventsSearchKey
import com.brarotix.adapter.ModularItem
import com.syrefen.view.resolveDensity
import flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.Logger
import app.util.IntentUtils
import res.R
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

internal class EventsViewModel(

    private val appPublicId: String,
    private val eventsApi: EventApi,
    private val eventsRepo: EventsRepository,
    private val locales: LocaleSettings,
    private val strings: AppStringsProvider,
    state: AppStateController,
    feedback: FeedbackSender,
    private val theme: Theme,
    private val advertisement: AppAdvertisement,
    buildType: BuildType,

) : ViewModel() {

    private val feedbackSender = feedback

    /**
     * Shared by every updateEvents call, so the network fetch and save go through one
     * ControlledRunner instance.
     */
    private val eventsRunner = ControlledRunner<Unit>()

    /**
     * Starts as EventsLoading, but updateEvents replaces it with EventsEmpty before anything is
     * loaded.
     */
    val viewState = MutableLiveData<EventsState>(EventsState.EventsLoading)
    val appState: LiveData<AppState> = state.observeAppState().asLiveData()

    /**
     * Only a RELEASE build gets the release logo; every other build type gets the debug one.
     */
    val iconResId = when (buildType == BuildType.RELEASE) {
        true -> R.mipmap.ic_logo_release
        else -> R.mipmap.ic_logo_debug
    }

    /**
     * Uses the remote "past" label when present and falls back to the bundled string when it is
     * null or loading throws. CancellationException is rethrown so cancelling the coroutine is not
     * swallowed by the fallback.
     */
    private suspend fun getHeaderText(context: Context): String {
        return try {
            strings.getStrings().events?.past ?: context.getString(R.string.events_section_past)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            context.getString(R.string.events_section_past)
        }
    }

    /**
     * Maps each API enum value to its local counterpart one to one. An event with a null id is
     * marked hidden, and a missing hideDate becomes false.
     */
    private fun ApiEvent.convertEvent(): Event {

        val registrationState = when (registrationState) {
            ApiEvent.RegistrationState.IN_PROGRESS -> Event.RegistrationState.IN_PROGRESS
            ApiEvent.RegistrationState.UNAVAILABLE -> Event.RegistrationState.UNAVAILABLE
        }

        val readyState = when (readyState) {
            ApiEvent.ReadyState.READY -> Event.ReadyState.READY
            ApiEvent.ReadyState.NOT_READY -> Event.ReadyState.NOT_READY
        }

        val openButtonTitle = buttonTitles?.open
        val treatButtonTitle = buttonTitles?.register

        // the first (local) parameter keeps its default value
        return Event(
            uuid = uuid,
            eventId = id,
            eventPublicId = publicId,
            title = title,
            place = place,
            description = htmlDescription,
            status = status,
            startDate = startTime,
            endDate = endTime,
            theme = theme,
            color = color,
            iconUrl = icon,
            backgroundUrl = background,
            thumbnailUrl = thumbnail,
            registrationLink = registrationLink,
            openButtonTitle = openButtonTitle,
            registerButtonTitle = treatButtonTitle,
            registrationState = registrationState,
            readyState = readyState,
            hidden = id == null,
            hideDate = hideDate ?: false,
            backgroundDominantColor = backgroundDominantColor,
        )
    }

    private suspend fun buildEventsData(
        internalEvents: List<EventItem>,
        context: Context,
    ): EventsState.EventsContent {

        // Read once so every event is compared against the same instant.
        val currentDate = System.currentTimeMillis()

        // An event is past only if it ended more than 24 hours ago. For example, an end 25 hours
        // ago gives diff 90,000,000 ms, which is over 86,400,000, so it is past; an end 2 hours
        // ago stays upcoming. Events with no endDate are always upcoming.
        val (pastEvents, upcomingEvents) = internalEvents.partition { event ->

            // current time - end time of the event
            val diff = event.endDate?.let { currentDate - it.time }

            // if event has finished more than one day ago
            diff != null && diff > TimeUnit.DAYS.toMillis(1)
        }

        // Past events are ordered by most recently ended first.
        val sortedPastEvents = pastEvents.sortedByDescending { it.endDate }

        // Upcoming events are ordered by start date, with end date breaking ties; compareBy puts
        // null dates before non-null ones.
        val sortedNearestEvents = upcomingEvents
            .sortedWith(compareBy({ it.startDate }, { it.endDate }))

        // Upcoming events come first, so past events begin at index sortedNearestEvents.size.
        val sortedAllEvents = sortedNearestEvents + sortedPastEvents

        val advertisementItem = createAdvertisementItem(advertisement)

        // The advertisement goes after all events and is left out when there are no events at all.
        val eventsWithAdvertisement = buildList<ModularItem> {
            addAll(sortedAllEvents)
            if (advertisementItem != null && sortedAllEvents.isNotEmpty()) {
                add(advertisementItem)
            }
        }

        // The header exists only when there are past events. Its first value is the number of
        // upcoming items, which is where the past section starts: with 3 upcoming and 2 past
        // events, it is 3.
        val eventsHeader = when (sortedPastEvents.isEmpty()) {
            true -> null
            else -> {

                val count = sortedNearestEvents.size
                val headerFactory = TextLayoutBuilder(context, theme)

                count to headerFactory.buildLayout(getHeaderText(context))
            }
        }

        return EventsState.EventsContent(
            eventsWithAdvertisement,
            advertisementItem,
            eventsHeader,
            theme,
        )
    }

    /**
     * Only the two listed advertisement types produce an item; any other type gives null, so no
     * advertisement is shown.
     */
    private fun createAdvertisementItem(advertisement: AppAdvertisement): EventsAdvertisement? {
        return when (advertisement.type) {
            AppAdvertisement.Type.TALENT_ROCKS ->
                EventsAdvertisement(R.string.ad_partner_title, R.string.ad_partner_caption)
            AppAdvertisement.Type.SYREFEN ->
                EventsAdvertisement(R.string.ad_platform_title, R.string.ad_platform_caption)
            else -> null
        }
    }

    fun throwTestException() {
        throw RuntimeException("Test Exception")
    }

    /**
     * Uses the remote landing URL if available, otherwise the bundled link, following the same
     * fallback and cancellation rule as getHeaderText.
     */
    fun openAdvertisement(context: Context) {
        viewModelScope.launch {

            val launcher = ActivityRefFactory.create(context)
            val url = try {
                strings.getStrings().advertisement?.landingUrl
                    ?: context.getString(R.string.link_syrefen)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                context.getString(R.string.link_syrefen)
            }

            IntentUtils.openInBrowserString(launcher, url)
        }
    }

    fun openEvent(context: Context, event: EventItem) {
        Flow.get(context).set(EventKey(event.id, event.dominantColor, event.theme))
    }

    fun openSearch(context: Context) {
        Flow.get(context).set(EventsSearchKey())
    }

    /**
     * Any failure while building or sending the feedback is only logged; the user gets no state
     * change.
     */
    fun sendFeedback(context: Context) {
        viewModelScope.launch {
            runCatching {

                val launcher = ActivityRefFactory.create(context)
                val recipient = context.getString(R.string.email_support)
                val subject = context.getString(R.string.email_support_subject)

                val feedback = Feedback(recipient, subject)

                feedbackSender.send(launcher, feedback)
            }.onFailure { error ->
                Logger.error("Events", "Unable to send feedback", error)
            }
        }
    }

    /**
     * Each call starts a new collection in viewModelScope; earlier collections are not cancelled
     * here.
     */
    fun updateEvents(context: Context) {
        viewState.postValue(EventsState.EventsEmpty)

        flow {

            // Cached events are emitted before the network call, so stored data appears without
            // waiting for the fetch.
            val cachedEvents = eventsRepo.getAllEvents()

            when (cachedEvents.isNotEmpty()) {
                true -> emit(cachedEvents)
                else -> {
                }
            }

            try {
                eventsRunner.joinPreviousOrRun {

                    val apiEvents = eventsApi.getEvents(
                        appPublicId,
                        locales.getSupportedLocale().tag,
                        context.resolveDensity().name.lowercase(Locale.US),
                    )

                    val internalEvents = apiEvents.map { it.convertEvent() }

                    eventsRepo.saveEvents(internalEvents)
                }

                // Re-reads the repository after saving, so the screen shows the stored form of the
                // fetched events.
                emit(eventsRepo.getAllEvents())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // A fetch failure is ignored when cached events were already emitted, keeping them
                // on screen. With an empty cache it is rethrown to the catch below. Downstream,
                // null results from EventItemMapper are dropped, and distinctUntilChanged skips
                // rebuilding when the fresh list equals the cached one.
                when (cachedEvents.isEmpty()) {
                    true -> throw e
                    else -> {
                    }
                }
            }
        }
            .map { events ->
                events.mapNotNull { entry -> EventItemMapper(context).map(entry) }
            }
            .distinctUntilChanged()
            .map { events ->
                buildEventsData(events, context)
            }
            .flowOn(Dispatchers.IO)
            .catch { error ->
                Logger.error("Events", "Unable to load events", error)
                // flowOn moves only the upstream steps to Dispatchers.IO; this catch and the
                // onEach that follows run in viewModelScope, where assigning value directly is
                // allowed.
                viewState.value = EventsState.EventsError
            }
            .onEach { viewState.value = it }
            .launchIn(viewModelScope)
    }
}
