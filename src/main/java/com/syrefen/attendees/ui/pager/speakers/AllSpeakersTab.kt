/*
 * Builds the tab that lists every speaker of one event: a title tied to the event and component,
 * and an AttendeesView backed by an AttendeesViewModel that loads speakers through
 * AllSpeakersPagerFactory. Dependencies come from Koin through get(). The view model is fetched
 * with ViewModelProvider, so the factory lambda runs only when the view's store has no
 * AttendeesViewModel yet.
 */
package com.syrefen.attendees.ui.pager.speakers

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import app.util.DeviceId

import com.syrefen.attendees.ui.pager.common.AttendeesView
import com.syrefen.attendees.ui.pager.common.AttendeesViewModel
import com.syrefen.attendees.ui.pager.common.ComponentPagerTab
import com.syrefen.attendees.ui.pager.common.DataCallback
import com.syrefen.db.Database
import com.syrefen.flow.ViewModelFactory
import com.syrefen.pager.TabItem
import com.syrefen.pager.createTitleComponent
import com.syrefen.ui.view.PlaceholderView

import res.AttendeeResources
import res.IdRes
import res.StringRes

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Takes eventId first and componentId second, the reverse of FavoriteSpeakersTab, so positional
 * callers must keep the order straight.
 */
internal class AllSpeakersTab(
    private val eventId: Long,
    componentId: String,
    private val router: DataCallback
) : ComponentPagerTab(componentId), KoinComponent {

    override fun createTitle(context: Context): TabItem.TabTitle =
        createTitleComponent(eventId, componentId, context.getString(StringRes.attendees))

    override fun createContent(context: Context) = AttendeesView(context).apply {
        this.id = IdRes.all_speakers_view

        meetingsPresenter = get()

        // The get() calls inside this lambda resolve when the view model is created, not when
        // createContent starts.
        val factory = ViewModelFactory {
            val placeholder = PlaceholderView.Model(
                title = StringRes.speakers_placeholder_title,
                description = StringRes.speakers_placeholder_description,
                icon = AttendeeResources.placeholder_speakers
            )

            AttendeesViewModel(
                eventId = eventId,
                screenName = "Speakers",
                placeholder = placeholder,
                showErrors = false,
                router = router,
                favorites = get(),
                meetingsTime = get(),
                attendees = AllSpeakersPagerFactory(
                    eventId = eventId,
                    deviceId = get<DeviceId>().value,
                    db = get<Database>().attendeeDao(),
                    locales = get(),
                    meetings = get()
                )
            )
        }

        // ViewModelProvider keys the instance by class, so a later call on the same store returns
        // the existing view model and ignores this factory.
        setViewModel(ViewModelProvider(viewModelStore, factory)[AttendeesViewModel::class.java])
    }
}
