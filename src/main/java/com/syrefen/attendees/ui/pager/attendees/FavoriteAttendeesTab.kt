/*
 * Builds the pager tab for an event's favorite attendees. It follows the all-attendees tab except
 * for its title, view id, placeholder texts and data source. Its title is a plain string passed to
 * createTitle, with no event or component id. The content's AttendeesViewModel comes from a
 * ViewModelProvider bound to the view's viewModelStore, so the factory and its Koin lookups run
 * only when that store has no model yet. Data comes through FavoriteAttendeesPagerFactory, which
 * gets the database's sessionDao and no AttendeeApi.
 */
package com.syrefen.attendees.ui.pager.attendees

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.syrefen.attendees.domain.FavoriteAttendeeUseCase
import com.syrefen.attendees.ui.pager.common.AttendeesView
import com.syrefen.attendees.ui.pager.common.AttendeesViewModel
import com.syrefen.attendees.ui.pager.common.ComponentPagerTab
import com.syrefen.attendees.ui.pager.common.DataCallback
import com.syrefen.attendees.ui.pager.common.MeetingsTimeAlertUseCase
import com.syrefen.db.Database
import com.syrefen.events.EventLocalesStore
import com.syrefen.flow.ViewModelFactory
import com.syrefen.meetings.domain.MeetingStatusProvider
import com.syrefen.meetings.ui.MeetingScopeLoader
import com.syrefen.pager.createTitle
import com.syrefen.ui.view.PlaceholderView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import resources.R
import app.util.DeviceId

internal class FavoriteAttendeesTab(
    private val eventId: Long,
    componentId: String,
    private val router: DataCallback
) : ComponentPagerTab(componentId), KoinComponent {

    override fun createTitle(context: Context) =
        createTitle(context.getString(R.string.attendees_favorites))

    override fun createContent(context: Context): AttendeesView {
        val view = AttendeesView(context)
        // This id differs from R.id.all_attendees, so the two tab views never carry the same id.
        view.id = R.id.favorite_attendees
        view.meetingsPresenter = get<MeetingScopeLoader>()

        val viewModelStore = view.viewModelStore

        val factory = ViewModelFactory {
            val masker = R.drawable.attendees_placeholder

            // The empty-state title and message are specific to favorites. The drawable is the
            // same one the all-attendees tab uses.
            val placeholder = PlaceholderView.Model(
                R.string.attendees_favorites_empty_title,
                R.string.attendees_favorites_empty_message,
                masker
            )

            val favoriteAttendeeUseCase = get<FavoriteAttendeeUseCase>()
            val meetingsTimeAlertUseCase = get<MeetingsTimeAlertUseCase>()
            // Read once at ViewModel creation, like the other lookups inside this lambda.
            val deviceId = get<DeviceId>().value

            val attendeesFactory = FavoriteAttendeesPagerFactory(
                eventId,
                deviceId,
                get<Database>().sessionDao(),
                get<EventLocalesStore>(),
                get<MeetingStatusProvider>()
            )

            // Passes false where the all-attendees tab passes true. The router is the same
            // instance AttendeesPagerModel hands to both tabs.
            AttendeesViewModel(
                eventId,
                "Favorite attendees",
                placeholder,
                false,
                router,
                favoriteAttendeeUseCase,
                meetingsTimeAlertUseCase,
                attendeesFactory
            )
        }

        val provider = ViewModelProvider(viewModelStore, factory)

        // Reuses a model already in this view's store, or else creates one through the factory and
        // keeps it there.
        view.setViewModel(provider.get(AttendeesViewModel::class.java))

        return view
    }

}
