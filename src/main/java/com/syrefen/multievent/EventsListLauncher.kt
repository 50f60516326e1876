package com.syrefen.multievent

import android.content.Context
import com.syrefen.ContextAction
import com.syrefen.multievent.ui.list.EventsKey
import flow.Direction
import flow.b_2

class EventsListLauncher : ContextAction {

    override fun handle(context: Context) {
        // A new EventsKey is passed with Direction.REPLACE on every call.
        b_2.a(context).m(EventsKey(), Direction.REPLACE)
    }
}
