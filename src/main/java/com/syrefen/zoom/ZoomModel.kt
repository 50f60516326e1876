/*
 * Implements the meeting gateway for one event by handing each call to a collaborator injected
 * through Koin, and exposes that event's branding title as a flow. The title flow follows the
 * event's default locale and switches to the settings of whichever locale is current.
 */
package com.syrefen.zoom

import android.content.Context
import com.syrefen.app.AppPreferences
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import media.MediaController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ZoomModel(
    private val eventId: Long,
    override val meeting: ZoomMeeting,
) : ZoomMeetingGateway, KoinComponent {

    /**
     * Fields using by inject() are resolved lazily on first access, so a missing Koin definition
     * fails at first use, not at construction.
     */
    private val eventsApi: EventLocalesStore by inject()
    private val events: EventSettingsStore by inject()

    private val preferences: AppPreferences by inject()
    private val userUseCase: GetZoomUserUseCase by inject()
    private val initializer: ZoomInitializer by inject()
    private val zoomSdk: ZoomListener by inject()
    private val zoomLauncher: MediaController by inject()

    override suspend fun join(context: Context) {
        zoomLauncher.closeCurrentMedia(context)
    }

    override fun leave() = zoomSdk.onDismiss()

    override fun clearMeeting() = zoomSdk.onLaunch(meeting)

    override suspend fun waitForMeetingEnd() {
        initializer.initialize()
    }

    // Zoom user name first, then the stored name, then a generic fallback
    override suspend fun getUsername(): String =
        userUseCase.fetchZoomUser()?.username
            ?: preferences.getString("zoom.name", null)
            ?: "attendee"

    /**
     * A new flow is built on each access. flatMapLatest cancels the previous settings stream when
     * the locale changes, a missing title becomes an empty string, and repeated titles are
     * dropped. The upstream work runs on the IO dispatcher.
     */
    override val messages: Flow<CharSequence> get() =
        eventsApi
            .observeDefaultLocale(eventId)
            .flatMapLatest { events.observeSettings(eventId, it) }
            .map { it.branding?.title ?: "" }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
}
