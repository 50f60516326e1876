/*
 * The calls a presenter uses to drive the meetings screen: loading and empty-state toggles, list
 * items, dialogs whose answers return through presenter callbacks, and an options menu anchored to
 * a view.
 */
package com.syrefen.attendees.ui.details.meetings

import android.view.View
import com.brarotix.adapter.ModularItem

interface MeetingsView {

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun showItems(items: List<ModularItem>)

    fun showMessage(message: CharSequence)

    fun showConfirmationDialog()

    fun showRetryDialog()

    fun showOptionsMenu(meetingId: Long, options: List<MeetingOption>, anchor: View)

    /**
     * Shows a message with some useful information about meetings' intervals.
     */
    fun showIntervalsAlert()
}
