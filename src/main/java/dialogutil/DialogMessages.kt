package dialogutil

import androidx.appcompat.app.AlertDialog

/**
 * Sets [message] as the message of the dialog that [builder] builds.
 */
fun setDialogMessage(builder: AlertDialog.Builder, message: CharSequence?) {
    builder.setMessage(message)
}
