/*
 * Opens a modal schedule filtered by location or tag within the current event. canHandle admits
 * the URI only when one of the two query parameters is present. openUri reads them in the same
 * order, so location wins when both are set.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.syrefen.SessionNavigator
import com.syrefen.app.EventIdStore
import com.syrefen.schedule.ModalScheduleType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UriHandlerSession : UriHandler, KoinComponent {

    private val eventSource: EventIdStore by inject()
    private val scheduleNavigator: SessionNavigator by inject()

    override fun canHandle(uri: Uri): Boolean {
        // Uses the same first-path-segment routing as the quest handler, so a path of
        // /schedule?tag=7 matches.
        val host = uri.pathSegments?.firstOrNull()
        return uri.scheme == "syrefen" &&
            host == "schedule" &&
            (uri.getQueryParameter("location") != null ||
                uri.getQueryParameter("tag") != null)
    }

    override suspend fun openUri(context: Context, uri: Uri, bundle: Bundle) {
        val entityId: Long
        val scheduleType: ModalScheduleType

        val locationParameter = uri.getQueryParameter("location")
        val tagParameter = uri.getQueryParameter("tag")
        when {

            // Location is checked first, so ?location=3&tag=7 opens the location schedule with id
            // 3 and ignores the tag.
            locationParameter != null -> {
                // toLong throws NumberFormatException for a non-numeric value.
                entityId = locationParameter.toLong()
                scheduleType = ModalScheduleType.LOCATION
            }

            tagParameter != null -> {
                entityId = tagParameter.toLong()
                scheduleType = ModalScheduleType.TAG
            }

            else -> throw IllegalArgumentException("Unknown parameters in uri $uri. Supported parameters are: location, tag")
        }

        // The event check comes after parameter parsing, so a bad id fails before the
        // missing-event error.
        val currentEventId = eventSource.currentEventId
        if (currentEventId == -1L) {
            throw IllegalStateException("Can't open poll outside of event")
        }
        withContext(Dispatchers.Main) {
            scheduleNavigator.openModalSchedule(context, currentEventId, entityId, scheduleType)
        }
    }
}
