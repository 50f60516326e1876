/*
 * Shows a confirmation dialog through the MeetingScopeLoader load call, using the slot-cleaning
 * strings. The given action runs only when the positive button is tapped, and the negative button
 * just dismisses the dialog. The nested listener wraps the action and ignores the dialog and
 * button arguments.
 */
package com.syrefen.meetings.ui.intervals

import android.content.Context
import android.content.DialogInterface
import com.syrefen.meetings.ui.MeetingScopeLoader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.R

internal class ConfirmActionDialog : MeetingScopeLoader {

    override fun load(context: Context, action: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.meetings_button_clean)
            .setMessage(R.string.meetings_slots_clean_confirm)
            .setPositiveButton(
                R.string.meetings_slots_clean,
                ConfirmActionClickListener(action)
            )
            .setNegativeButton(R.string.meetings_slots_clean_cancel, null)
            .create()
            .show()
    }

    private class ConfirmActionClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) = action()
    }
}
