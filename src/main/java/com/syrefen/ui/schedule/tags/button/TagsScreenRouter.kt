/*
 * Opens the tags screen for one event and component by setting a TagsKey as the Flow navigation
 * destination.
 */
package com.syrefen.ui.schedule.tags.button

import android.content.Context
import com.syrefen.ui.schedule.tags.TagsKey
import flow.Flow

class TagsScreenRouter(private val context: Context,
                       private val eventId: Long,
                       private val componentId: String) : TagsFilterRouter {

    override fun openTags() {
        Flow.get(context).set(TagsKey(eventId, componentId, false))
    }
}
