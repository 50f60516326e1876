/*
 * Holds a list row that carries only a status, so equality compares that status alone.
 */
package com.syrefen.meetings.ui.intervals

import com.brarotix.adapter.ModularItem

internal data class HeaderItem(val status: MeetingsIntervalsSettings.Status) : ModularItem {

    override fun toString() = "Header(status=$status)"
}
