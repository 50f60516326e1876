/*
 * Navigation hook that opens an attendee's profile from an AttendeeInfo.
 */
package com.syrefen.ui.session.questions

interface SessionQuestionsRouter {

    fun openAttendeeProfile(item: AttendeeInfo)
}
