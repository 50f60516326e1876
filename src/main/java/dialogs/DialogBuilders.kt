package dialogs

import androidx.appcompat.app.AlertDialog

/**
 * Sets the dialog's message.
 */
fun <T : AlertDialog.Builder> T.applyMessage(message: CharSequence): T = apply { setMessage(message) }
