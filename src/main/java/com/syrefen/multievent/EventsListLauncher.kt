/*
 * A context action that makes the events list the only screen in the navigation history, replacing
 * whatever screens came before.
 */
package com.syrefen.multievent

import android.content.Context
import com.syrefen.ContextAction
import com.syrefen.multievent.ui.list.EventsKey
import flow.Direction
import flow.Flow

class EventsListLauncher : ContextAction {

    override fun handle(context: Context) {
        Flow.get(context).replaceHistory(EventsKey(), Direction.REPLACE)
    }
}
