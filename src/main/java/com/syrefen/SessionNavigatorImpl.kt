/*
 * Implements SessionNavigator on the flow library: the two open methods build a key from their
 * arguments and set it on the Flow looked up from the Context, while the three create methods only
 * build and return keys without navigating.
 */
package com.syrefen

import android.content.Context
import com.syrefen.schedule.ModalScheduleType
import com.syrefen.schedule.SessionTabType
import com.syrefen.ui.schedule.endless.EndlessScheduleKey
import com.syrefen.ui.schedule.modal.ModalScheduleKey
import com.syrefen.ui.schedule.regular.RegularScheduleKey
import com.syrefen.ui.schedule.tags.TagsKey
import com.syrefen.ui.session.SessionKey
import flow.Flow

/**
 * Each create override's return type is inferred as its concrete key class, which must be a
 * Parcelable subtype to satisfy the interface's return type.
 */
internal class SessionNavigatorImpl : SessionNavigator {

    override fun openSession(context: Context, eventId: Long, sessionId: Long, title: String, selectedTab: SessionTabType) {
        Flow.get(context).set(SessionKey(eventId, sessionId, title, selectedTab))
    }

    override fun openModalSchedule(context: Context, eventId: Long, sessionId: Long, type: ModalScheduleType) {
        Flow.get(context).set(ModalScheduleKey(eventId, sessionId, type))
    }

    override fun createEndlessKey(sessionId: Long, componentId: String) = EndlessScheduleKey(sessionId, componentId)

    override fun createRegularKey(eventId: Long, componentId: String) = RegularScheduleKey(eventId, componentId)

    override fun createTagsKey(eventId: Long, componentId: String, endless: Boolean) = TagsKey(eventId, componentId, endless)
}
