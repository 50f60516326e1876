/*
 * Navigation key for the search schedule screen, parcelable with its event id and start date.
 * createView builds the view and wires a presenter from a model and a Router. The Router turns
 * listener callbacks into navigation: an advertisement opens a web view, a content item moves Flow
 * to its session, and close triggers the activity's back press.
 */
package com.syrefen.ui.schedule.search

import activities.getActivity
import android.content.Context
import android.os.Parcelable
import app.agenda.AgendaItem
import com.syrefen.Feature
import com.syrefen.flow.ViewKey
import com.syrefen.ui.session.SessionKey
import flow.Flow
import java.util.Date
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.ViewIds

@Parcelize
internal data class SearchScheduleKey(private val eventId: Long, private val since: Date) : ViewKey, Parcelable {

    override fun createView(context: Context) =
            SearchScheduleView(context).apply {
                id = ViewIds.search_schedule
                presenter = SearchSchedulePresenter(
                        SearchScheduleModel(context, eventId, since),
                        Router(context, eventId)
                )
            }

    /**
     * Only since is shown; eventId is left out.
     */
    override fun toString() = "SearchSchedule[since=${since}]"

    private class Router(private val context: Context, private val eventId: Long) : SearchFilterListener, KoinComponent {

        /**
         * Resolved through Koin when first used.
         */
        private val webView: Feature.WebView by inject()

        override fun onFilterAdded(advertisement: AgendaItem.AdvertisementItem) {
            // A null site is passed on as an empty string; the advertisement title becomes the
            // page title.
            webView.show(context, eventId, advertisement.site ?: "", Feature.WebView.Config(title = advertisement.title))
        }

        override fun onFilterRemoved(session: AgendaItem.ContentItem) = Flow.get(context).set(SessionKey(session.eventId, session.serverId, session.title))

        override fun close() = getActivity(context).onBackPressed()

    }
}
