package com.syrefen.ui.schedule.endless.sessions

import java.util.Date

/**
 * The date the schedule starts at for events that show only what is still to come.
 */
fun currentDate(): Date = Date()
