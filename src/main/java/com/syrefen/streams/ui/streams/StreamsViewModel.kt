/*
 * Drives a screen that lists an event's streams, shows the selected stream with its connection
 * state, and rotates partner entries. On creation it refreshes streams from the repository and, if
 * the event settings enable partners, loads partner data. A successful refresh starts
 * observeSelection, which combines the stored streams with the saved selection, follows the chosen
 * stream's player or Zoom meeting state and publishes StreamsResult values into the state flow.
 * detach reads that state to open the selected stream: HLS goes to the media controller, Zoom to
 * the meeting service, possibly through a one-shot effect. Branding comes from the default
 * locale's settings.
 */
package com.syrefen.streams.ui.streams

import analytics.AnalyticsEvents
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrefen.api.PartnersApi
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.mobile.entities.Stream
import com.syrefen.app.Navigator
import com.syrefen.app.ResourceHelper
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.media.MediaSource
import com.syrefen.media.MediaState
import com.syrefen.media.MediaType
import com.syrefen.streams.data.StreamsRepository
import com.syrefen.streams.ui.selector.StreamSelectorKey
import com.syrefen.streams.ui.streams.Streams.StreamState
import com.syrefen.zoom.ZoomDialogFactory
import com.syrefen.zoom.ZoomMeeting
import com.syrefen.zoom.ZoomRepository
import com.syrefen.zoom.ZoomState
import common.R
import flow.Flow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import media.MediaController
import media.MediaItem

/**
 * params.id keys every locale, settings and repository call made here, and all background work
 * runs in viewModelScope.
 */
internal class StreamsViewModel(
    private val params: Params,
    private val resources: ResourceHelper,
    private val locales: EventLocalesStore,
    private val settings: EventSettingsStore,
    private val repository: StreamsRepository,
    private val partnersApi: PartnersApi,
    private val zoomService: ZoomRepository,
    private val zoomUi: ZoomDialogFactory,
    private val mediaService: MediaController,
    private val navigator: Navigator,
    private val analytics: AnalyticsEvents,
) : ViewModel(), StreamsViewModelContract {

    override val title: String = params.title

    /**
     * Starts as Idle and is written by refresh, the selection collector and the join paths;
     * observeState hands out this mutable flow directly.
     */
    private val state = MutableStateFlow<StreamsResult>(StreamsResult.Idle)
    /**
     * Holds the partner currently shown in rotation, or null before loading or after a failure;
     * observeErrors filters the nulls out.
     */
    private val partners = MutableStateFlow<Partner?>(null)
    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped, and emit
     * suspends until active collectors receive it.
     */
    private val effects = MutableSharedFlow<StreamsEffect>()
    /**
     * Kept so that a repeated refresh cancels the previous selection collector instead of leaving
     * two writers on state.
     */
    private var selectionJob: Job? = null
    /**
     * Each change of default locale switches to that locale's settings and drops the previous
     * subscription; upstream work runs on IO, and the latest branding is held, starting from null,
     * while subscribers exist.
     */
    private val branding: StateFlow<EventSettings.Branding?> = locales.observeDefaultLocale(params.id)
        .flatMapLatest { locale -> settings.observeSettings(params.id, locale) }
        .map { it.branding }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Both loads start at once and independently, so a partner failure does not affect stream
     * loading.
     */
    init {
        refresh()
        updatePartners()
    }

    override fun observeState(): MutableStateFlow<StreamsResult> = state

    override fun observeBranding() = branding.filterNotNull()

    override fun observeLoading(): MutableSharedFlow<StreamsEffect> = effects

    override fun observeErrors() = partners.filterNotNull()

    /**
     * Reports the list opening and stores a selector key for this event in the context's Flow
     * instance.
     */
    override fun attach(context: Context) {
        analytics.broadcastListOpened()
        Flow.get(context).set(StreamSelectorKey(params.id))
    }

    /**
     * Acts only once a stream has been resolved; in any other state leaving does nothing. The join
     * runs in viewModelScope, so it outlives the calling view but not this ViewModel.
     */
    override fun detach(context: Context) {
        val current = state.value
        if (current is StreamsResult.Success) {
            viewModelScope.launch { joinStream(context, current) }
        }
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // Every call resets to Idle first, even when a selection is already on screen.
            state.value = StreamsResult.Idle

            try {
                repository.updateStreams(params.id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error("Streams", "Unable to load streams", e)
                state.value = StreamsResult.Error(e)

                return@launch
            }

            // When the update succeeds but caches nothing, state stays Loading and no selection
            // collector starts, so showing streams needs a later refresh.
            if (repository.getCachedStreams(params.id).isEmpty()) {
                state.value = StreamsResult.Loading

                return@launch
            }

            observeSelection()
        }
    }

    override fun openStream(context: Context, partner: Partner) {
        viewModelScope.launch {
            val url = partner.actionUrl ?: return@launch
            val args = bundleOf("title" to partner.name)

            navigator.open(context, url, args)
        }
    }

    /**
     * Returns the menu logo URL from the default locale's branding, falling back to the default
     * advertisement URL when no logo is set or any lookup throws.
     */
    override suspend fun fetchTitle(): String {
        return try {
            val locale = locales.getDefaultLocale(params.id)
            val settings = settings.getSettings(params.id, locale)

            settings.branding?.syrefenMenuLogo?.url ?: resources.getString(R.string.default_advertisement_url)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            resources.getString(R.string.default_advertisement_url)
        }
    }

    private fun observeSelection() {
        selectionJob?.cancel()
        // The saved id picks a stream; if it matches none, the last stream is used, and an empty
        // list yields null. For example, streams [a, b, c] with saved id x give c.
        selectionJob = combine(
            repository.observeStreams(params.id),
            repository.observeSelectedStream(params.id),
            { streams, id -> streams.find { it.id == id } ?: streams.lastOrNull() },
        )
            .flatMapLatest { stream ->
                if (stream == null)
                    flowOf(StreamsResult.Loading)
                else
                    when (stream) {
                        is Stream.Hls ->
                            mediaService.mediaStateFor(stream.toMediaItem())
                                .map { it.toStreamState() }
                        is Stream.Zoom ->
                            zoomService.observeMeetingState(stream.settings.meetingId)
                                .map { it.toStreamState() }
                    }.map { StreamsResult.Success(stream, it) }
            }
            .onEach {
                // Writing the resolved id back makes a fallback choice persistent; with an
                // unchanged id it repeats on every state change.
                if (it is StreamsResult.Success) {
                    repository.setSelectedStream(params.id, it.stream.id)
                }

                state.value = it
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    private fun updatePartners() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val locale = locales.getDefaultLocale(params.id)
                val settings = settings.getSettings(params.id, locale).settings

                // A null settings object or flag counts as disabled, and the method returns
                // without touching partners.
                if (settings?.partners?.enabled != true) return@launch

                val content = partnersApi.getPartners()

                // This check also keeps asInfiniteFlow from taking a modulo by a zero size.
                if (content.partners.isEmpty()) return@launch

                // A partner's category is the first category whose list contains its id, or null
                // if none does.
                val values = content.partners.map { partner ->
                    Partner(
                        name = partner.name,
                        imageUrl = partner.imageUrl,
                        category = content.categories.firstOrNull { partner.id in it.partners }?.name,
                        actionUrl = partner.actionUrl,
                    )
                }

                // Rotation is launched in viewModelScope, so it keeps running after this IO
                // coroutine ends and stops only when the ViewModel is cleared; every 8000 ms the
                // next partner replaces the value.
                values.asInfiniteFlow(8000)
                    .onEach { partners.value = it }
                    .launchIn(viewModelScope)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error("Streams", "Unable to load partners", e)
                partners.value = null
            }
        }
    }

    // Emits the items one after another in a loop, pausing between them.
    private fun <T> List<T>.asInfiniteFlow(delayMillis: Long) = flow {
        // The index wraps with modulo: with 3 items, i = 0..5 emits items 0, 1, 2, 0, 1, 2.
        for (i in 0 until Int.MAX_VALUE) {
            emit(this@asInfiniteFlow[i % this@asInfiniteFlow.size])

            delay(delayMillis)
        }
    }

    private suspend fun joinStream(context: Context, current: StreamsResult.Success) {
        val stream = current.stream

        try {
            when (stream) {
                is Stream.Hls -> {
                    // A failure to leave a Zoom meeting is only logged, so the HLS stream still
                    // opens.
                    try {
                        zoomService.leaveMeeting(context)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (throwable: Throwable) {
                        Logger.error("Streams", "Unable to close current zoom meeting stream", throwable)
                    }

                    mediaService.openMedia(context, stream.toMediaItem())
                }
                is Stream.Zoom -> {
                    // Shows Connecting at once unless already connected; the meeting state flow
                    // may later overwrite it.
                    if (current.state != StreamState.CONNECTED)
                        state.value = current.copy(state = StreamState.CONNECTING)

                    // Stops any playing media before the meeting is joined.
                    mediaService.closeCurrentMedia(context)

                    // With Zoom installed the join is handed to the UI as an effect to run;
                    // otherwise it starts directly.
                    if (zoomUi.isZoomInstalled(context))
                        effects.emit(
                            StreamsEffect.RunActionEffect {
                                openZoomMeeting(context, stream, current)
                            }
                        )
                    else
                        openZoomMeeting(context, stream, current)

                    Unit
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.error("Streams", "Unable to open stream", e)
            // Failure marks the stream Disconnected, based on the state captured when detach was
            // called.
            state.value = current.copy(state = StreamState.DISCONNECTED)
        }
    }

    private fun openZoomMeeting(
        context: Context,
        stream: Stream.Zoom,
        current: StreamsResult.Success,
    ) {
        // Runs in its own coroutine, so the effect action and joinStream can trigger it without
        // waiting; failures reset state the same way joinStream does.
        viewModelScope.launch {
            try {
                val meetings = ZoomMeeting(stream.settings.meetingId, stream.settings.meetingPassword, stream.name, stream.id)

                zoomService.joinMeeting(context, meetings)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error("Streams", "Unable to open stream", e)
                state.value = current.copy(state = StreamState.DISCONNECTED)
            }
        }
    }

    /**
     * Builds a video item tagged with the streams source, reusing the stream's URL, name and id.
     */
    private fun Stream.Hls.toMediaItem() = MediaItem(
        url = settings.url,
        type = MediaType.VIDEO,
        source = MediaSource.STREAMS,
        title = name,
        id = id,
    )

    /**
     * Idle maps to Disconnected and Buffering to Connecting, while Ready and Ended both map to
     * Connected.
     */
    private fun MediaState.toStreamState() = when (this) {
        MediaState.IDLE -> StreamState.DISCONNECTED
        MediaState.BUFFERING -> StreamState.CONNECTING
        MediaState.READY -> StreamState.CONNECTED
        MediaState.ENDED -> StreamState.CONNECTED
    }

    private fun ZoomState.toStreamState() = when (this) {
        ZoomState.CONNECTING -> StreamState.CONNECTING
        ZoomState.CONNECTED -> StreamState.CONNECTED
        ZoomState.DISCONNECTED -> StreamState.DISCONNECTED
    }

    /**
     * id keys all repository and settings lookups; title is exposed unchanged through the title
     * property.
     */
    class Params(val id: Long, val title: String)
}
