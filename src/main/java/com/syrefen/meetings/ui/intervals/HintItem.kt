/*
 * Holds a list row that carries a status, and equality compares only that status.
 */
package com.syrefen.meetings.ui.intervals

import com.brarotix.adapter.ModularItem

internal data class HintItem(val status: MeetingsIntervalsSettings.Status) : ModularItem {

    override fun toString() = "Hint(status=$status)"
}
