/*
 * Decides whether to warn about low device memory before a meeting and builds the warning dialog.
 * The check first reads a skip flag from AppPreferences and then total RAM. The dialog offers a
 * checkbox whose state is written back under the same key when the user continues, so later checks
 * return false. The continue button always runs the caller's action, whether or not the box is
 * checked.
 */
package com.syrefen.zoom

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.syrefen.app.AppPreferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import widget.DialogCheckBox

class LowMemoryWarning(private val preferences: AppPreferences) : ZoomDialogFactory {
    // True on devices with less than 1 GiB of RAM, unless the user chose to skip the warning
    override fun isZoomInstalled(context: Context): Boolean {
        return if (preferences.getBoolean(SKIP_MEMORY_WARNING_KEY, false)) {
            false
        } else {
            val memoryInfo = ActivityManager.MemoryInfo()

            ContextCompat.getSystemService(context, ActivityManager::class.java)?.getMemoryInfo(memoryInfo)

            // The threshold is 1,073,741,824 bytes, so a device reporting 3 GiB gives false and
            // one reporting 768 MiB gives true.
            memoryInfo.totalMem < 1024 * 1024 * 1024
        }
    }

    override fun createErrorDialog(context: Context, action: () -> Unit): Dialog {
        val checkBox = DialogCheckBox(context).apply {
            setText(MeetingStrings.skipWarningLabel)
        }

        return MaterialAlertDialogBuilder(context, 0)
            .apply {
                // Back presses and outside taps do not dismiss the dialog, leaving the continue
                // button to close it.
                setCancelable(false)
                setMessage(MeetingStrings.lowMemoryMessage)
                setPositiveButton(MeetingStrings.continueLabel, ConfirmClickListener(checkBox, this@LowMemoryWarning, action))
            }
            .create()
            .apply {
                // Dip values become pixels through the system display metrics; at density 2.0,
                // 18dp gives 36px side padding, 8dp gives 16px top padding, and the bottom gets
                // none.
                val valuePadding = Resources
                    .getSystem()
                    .displayMetrics
                    .let {
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, it).toInt()
                    }
                val checkBoxPadding = Resources
                    .getSystem()
                    .displayMetrics
                    .let {
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, it).toInt()
                    }

                setView(
                    checkBox,
                    valuePadding,
                    checkBoxPadding,
                    valuePadding,
                    0
                )
            }
            .apply { show() }
    }

    private class ConfirmClickListener(private val checkBox: DialogCheckBox, private val owner: LowMemoryWarning, private val action: () -> Unit) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (checkBox.isChecked) {
                with(owner.preferences) {
                    // The flag is written before the action runs, so a check made inside the
                    // action already sees the skip.
                    putBoolean(SKIP_MEMORY_WARNING_KEY, true)
                }
            }

            action()
        }
    }

    companion object {
        private const val SKIP_MEMORY_WARNING_KEY = "zoom.skip_memory_warning"
    }
}
