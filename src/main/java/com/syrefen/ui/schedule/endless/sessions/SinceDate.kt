package com.syrefen.ui.schedule.endless.sessions

import com.syrefen.ui.schedule.regular.sessions.RegularScheduleSessionsPresenter
import java.util.Date

/**
 * The date the endless schedule lists sessions from: the epoch, so past sessions stay in the list
 * and the list opens at today's position.
 */
internal fun RegularScheduleSessionsPresenter.Companion.sinceDate(): Date = Date(0)
