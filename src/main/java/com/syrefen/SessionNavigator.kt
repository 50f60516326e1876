/*
 * Declares session navigation: openSession and openModalSchedule navigate from a Context, while
 * the create*Key methods return Parcelable keys for endless, regular or tag schedules, with tags
 * also taking an endless flag.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable
import com.syrefen.schedule.ModalScheduleType
import com.syrefen.schedule.SessionTabType

interface SessionNavigator {

    fun openSession(context: Context, eventId: Long, sessionId: Long, title: String, selectedTab: SessionTabType)

    fun openModalSchedule(context: Context, eventId: Long, sessionId: Long, scheduleType: ModalScheduleType)

    fun createEndlessKey(sessionId: Long, componentId: String): Parcelable

    fun createRegularKey(sessionId: Long, componentId: String): Parcelable

    fun createTagsKey(sessionId: Long, componentId: String, endless: Boolean): Parcelable

}
