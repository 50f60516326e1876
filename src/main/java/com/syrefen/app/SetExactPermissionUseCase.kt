/*
 * Checks whether exact alarms may be scheduled and shows a dialog that sends the user to the
 * system setting for them. A preference flag, set only by the dialog's neutral button, makes the
 * check report the permission as granted from then on.
 */
package com.syrefen.app

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import exactalarm.StringIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val ALLOWED_SUGGESTION_SHOWN = "app.setExactPermissionSuggestions"

class SetExactPermissionUseCase(private val preferences: AppPreferences) {

    fun hasExactAlarmPermission(context: Context): Boolean {
        // Before Android S, or once the flag is set, the result is true. If no AlarmManager is
        // available, the result is also true, because the comparison is != false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isSuggestionShown()) {
            val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
            (alarmManager?.canScheduleExactAlarms() != false)
        } else {
            true
        }
    }

    suspend fun request(context: Context) {
        withContext(Dispatchers.IO) {
            // The dialog is built and shown on the main dispatcher.
            withContext(Dispatchers.Main) {
                // The negative button only dismisses the dialog. The neutral button records the
                // flag.
                MaterialAlertDialogBuilder(context, 0)
                    .setTitle(StringIds.title)
                    .setMessage(StringIds.message)
                    .setPositiveButton(StringIds.positive) { _, _ ->
                        val intent =
                            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:${context.packageName}"))
                        // Opens the system page for this package's exact-alarm permission.
                        context.startActivity(intent)
                    }
                    .setNegativeButton(StringIds.negative, null)
                    .setNeutralButton(StringIds.neutral) { _, _ -> markSuggestionShown() }
                    .create()
                    .show()
            }
        }
    }

    private fun isSuggestionShown(): Boolean {
        return preferences.getBoolean(ALLOWED_SUGGESTION_SHOWN, false)
    }

    private fun markSuggestionShown() {
        preferences.putBoolean(ALLOWED_SUGGESTION_SHOWN, true)
    }

    companion object
}
