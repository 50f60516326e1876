/*
 * Builds the tab that lists the speakers a device has marked as favorites. It follows the same
 * path as the all-speakers tab: Koin supplies the dependencies, a ViewModelFactory lambda builds
 * an AttendeesViewModel, and ViewModelProvider stores it on the view. The differences are the
 * placeholder text, the screen name and FavoriteSpeakersPagerFactory as the attendee source.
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
import com.syrefen.pager.createTitle
import com.syrefen.ui.view.PlaceholderView

import res.AttendeeResources
import res.IdRes
import res.StringRes

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Takes componentId before eventId, the reverse of AllSpeakersTab's order.
 */
internal class FavoriteSpeakersTab(
    componentId: String,
    private val eventId: Long,
    private val router: DataCallback
) : ComponentPagerTab(componentId), KoinComponent {

    /**
     * Unlike AllSpeakersTab, the title is built from the string alone; neither eventId nor
     * componentId is passed.
     */
    override fun createTitle(context: Context): TabItem.TabTitle =
        createTitle(context.getString(StringRes.attendees_favorites))

    override fun createContent(context: Context): AttendeesView =
        AttendeesView(context).apply {
            this.id = IdRes.favorite_speakers_view

            meetingsPresenter = get()

            val factory = ViewModelFactory {
                val placeholder = PlaceholderView.Model(
                    title = StringRes.favorite_speakers_placeholder_title,
                    description = StringRes.favorite_speakers_placeholder_description,
                    icon = AttendeeResources.placeholder_speakers
                )

                AttendeesViewModel(
                    eventId = eventId,
                    screenName = "Favorite speakers",
                    placeholder = placeholder,
                    showErrors = false,
                    router = router,
                    favorites = get(),
                    meetingsTime = get(),
                    attendees = FavoriteSpeakersPagerFactory(
                        eventId = eventId,
                        deviceId = get<DeviceId>().value,
                        db = get<Database>().attendeeDao(),
                        locales = get(),
                        meetings = get()
                    )
                )
            }

            // A repeat call on the same store returns the view model already there, so this
            // factory is not run again.
            setViewModel(ViewModelProvider(viewModelStore, factory)[AttendeesViewModel::class.java])
        }
}
