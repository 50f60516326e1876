/*
 * Auth error helpers: a single-button Material alert, and message text that lists the allowed
 * email domains.
 */
package com.syrefen.auth.common

import android.content.Context
import com.syrefen.auth.service.AuthException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialogs.applyMessage
import res.AuthStrings

fun showMessageDialog(
        context: Context,
        message: CharSequence,
        action: (() -> Unit)?
) = MaterialAlertDialogBuilder(context).apply {
    applyMessage(message)
    // In both branches the button closes the dialog; only a given action runs code first.
    if (action != null) {
        setPositiveButton(AuthStrings.auth_dialog_positive) { _, _ -> action.invoke() }
    } else {
        setPositiveButton(AuthStrings.auth_dialog_positive, null)
    }
    // The dialog can only be dismissed without the button when there is no action to run
    setCancelable(action == null)
}.create().show()

/**
 * Builds the header line, then one formatted line per domain with no trailing newline, so the
 * domains [a, b] give three lines: header, format(a), format(b).
 */
fun AuthException.InvalidEmailDomain.buildInvalidEmailDomainMessage(context: Context): String {
    val stringBuilder = StringBuilder()

    stringBuilder.append(context.getString(AuthStrings.auth_invalid_email_domain))
    stringBuilder.append('\n')
    val errorFormat = context.getString(AuthStrings.auth_valid_email_format)

    // With an empty domain list, the result is the header followed by a single newline.
    validDomains.forEachIndexed { index, validDomainName ->
        if (index != validDomains.lastIndex) {
            stringBuilder.append(String.format(errorFormat, validDomainName))
            stringBuilder.append('\n')
        } else {
            stringBuilder.append(String.format(errorFormat, validDomainName))
        }
    }
    return stringBuilder.toString()
}
