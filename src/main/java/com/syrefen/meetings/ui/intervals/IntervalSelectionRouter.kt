/*
 * Navigation actions the interval settings screen can request; start and end default to null.
 */
package com.syrefen.meetings.ui.intervals

import java.util.Date

interface IntervalSelectionRouter {

    fun openIntervalSelection(day: Long, start: Date? = null, end: Date? = null)

    fun navigateBack()

    fun close()
}
