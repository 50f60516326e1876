package com.syrefen.meetings.ui.locations.list

import android.content.Context
import com.syrefen.meetings.ui.locations.local.MeetingLocationKey
import flow.b_2

internal class LocationResultNavigator(private val context: Context) : LocationResultListener {

    override fun onLocationSelected(id: Long) {
        // Opens a new MeetingLocationKey built from the selected id.
        b_2.a(context).o(MeetingLocationKey(id))
    }

}
