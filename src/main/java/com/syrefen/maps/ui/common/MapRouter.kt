/*
 * Carries out the map pager's navigation. Directions open an external map at the pin's
 * coordinates. Sessions open the modal schedule for this event and the pin's group. close goes
 * back one screen.
 */
package com.syrefen.maps.ui.common

import android.content.Context
import com.syrefen.SessionNavigator
import com.syrefen.maps.ui.pager.MapPagerRouter
import com.syrefen.pager.PageCloseable
import com.syrefen.schedule.ModalScheduleType
import com.google.android.gms.maps.model.LatLng
import activity.ActivityRefFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.openMap

public class MapRouter(
    private val context: Context,
    private val eventId: Long,
) : MapPagerRouter, PageCloseable, KoinComponent {

    /**
     * The navigator is injected lazily by Koin on first use.
     */
    private val navigator by inject<SessionNavigator>()

    override fun openDirections(location: LatLng, title: String?) {
        val activity = ActivityRefFactory.create(context)
        activity.openMap(location.latitude, location.longitude, title)
    }

    override fun openSessions(groupId: Long) {
        // The LOCATION type tells the schedule that the group comes from a map location.
        navigator.openModalSchedule(context, eventId, groupId, ModalScheduleType.LOCATION)
    }

    override fun close() {
        flow.Flow.get(context).goBack()
    }
}
