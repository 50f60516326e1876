/*
 * Opens the editor by setting the Flow history to a MeetingLocationKey built from the given id.
 */
package com.syrefen.meetings.ui.locations.list

import android.content.Context
import com.syrefen.meetings.ui.locations.local.MeetingLocationKey
import flow.Flow

internal class LocationResultNavigator(private val context: Context) : LocationResultListener {

    override fun openLocationEditor(id: Long) {
        Flow.get(context).set(MeetingLocationKey(id))
    }

}
