/*
 * Builds the pager tab that lists every attendee of an event: its title comes from
 * createTitleComponent, which gets the event and component ids, and its content is an
 * AttendeesView driven by an AttendeesViewModel. createContent makes the view and then asks a
 * ViewModelProvider bound to that view's own viewModelStore for the model. The factory lambda,
 * with all the Koin lookups inside it, runs only when that store holds no AttendeesViewModel yet.
 * The model reads its data through AllAttendeesPagerFactory, which is handed both the AttendeeApi
 * and the database's attendeesListQueries.
 */
package com.syrefen.attendees.ui.pager.attendees

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.syrefen.api.AttendeeApi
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
import com.syrefen.pager.createTitleComponent
import com.syrefen.ui.view.PlaceholderView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import resources.R
import app.util.DeviceId

internal class AllAttendeesTab(
    private val eventId: Long,
    componentId: String,
    private val router: DataCallback
) : ComponentPagerTab(componentId), KoinComponent {

    override fun createTitle(context: Context) =
        createTitleComponent(eventId, componentId, context.getString(R.string.attendees))

    override fun createContent(context: Context): AttendeesView {
        val view = AttendeesView(context)
        view.id = R.id.all_attendees
        // The presenter is resolved from Koin on each createContent call. The factory's
        // dependencies below are looked up only when a ViewModel is created.
        view.meetingsPresenter = get<MeetingScopeLoader>()

        val viewModelStore = view.viewModelStore

        val factory = ViewModelFactory {
            val masker = R.drawable.attendees_placeholder

            val placeholder = PlaceholderView.Model(
                R.string.attendees_empty_title,
                R.string.attendees_empty_message,
                masker
            )

            val favoriteAttendeeUseCase = get<FavoriteAttendeeUseCase>()
            val meetingsTimeAlertUseCase = get<MeetingsTimeAlertUseCase>()
            // The device id is read once, when the ViewModel is built, and stays fixed for that
            // ViewModel's lifetime.
            val deviceId = get<DeviceId>().value

            val attendeesFactory = AllAttendeesPagerFactory(
                eventId,
                deviceId,
                get<AttendeeApi>(),
                get<Database>().attendeesListQueries,
                get<EventLocalesStore>(),
                get<MeetingStatusProvider>()
            )

            // The fourth argument is true here and false in the favorites tab. The name string and
            // the placeholder texts also differ between the two tabs.
            AttendeesViewModel(
                eventId,
                "Attendees",
                placeholder,
                true,
                router,
                favoriteAttendeeUseCase,
                meetingsTimeAlertUseCase,
                attendeesFactory
            )
        }

        val provider = ViewModelProvider(viewModelStore, factory)

        // provider.get returns the AttendeesViewModel already kept in the view's store, or creates
        // one through the factory above and stores it.
        view.setViewModel(provider.get(AttendeesViewModel::class.java))

        return view
    }
}
