/*
 * Routes schedule taps: advertisements open in the injected web view feature, and sessions are
 * pushed as a SessionKey onto the Flow that the context holds.
 */
package com.syrefen.ui.schedule.common

import app.agenda.AgendaItem
import android.content.Context
import com.syrefen.Feature
import com.syrefen.ui.session.SessionKey
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal open class DefaultScheduleRouter(
    private val context: Context,
    private val eventId: Long
) : ScheduleRouter, KoinComponent {

    /**
     * Koin resolves this lazily, on first access.
     */
    private val webView: Feature.WebView by inject()

    /**
     * A null site becomes an empty string, and the advertisement's title goes into the web view
     * config.
     */
    override fun openAdvertisement(advertisement: AgendaItem.AdvertisementItem) =
        webView.show(context, eventId, advertisement.site ?: "",
            Feature.WebView.Config(title = advertisement.title))

    override fun openSession(session: AgendaItem.ContentItem) =
        Flow.get(context).set(
            SessionKey(
                eventId = session.eventId,
                sessionId = session.serverId,
                title = session.title
            )
        )
}
