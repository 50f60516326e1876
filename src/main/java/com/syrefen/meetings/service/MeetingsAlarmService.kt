package com.syrefen.meetings.service

/** Keeps the meeting reminders (alarms) in step with the user's meetings once started. */
interface MeetingsAlarmService {
    fun start()
}
