/*
 * Creates an error dialog carrying a callback action, and answers whether Zoom is installed for a
 * given context.
 */
package com.syrefen.zoom

import android.app.Dialog
import android.content.Context

internal interface ZoomDialogFactory {

    fun createErrorDialog(context: Context, action: () -> Unit): Dialog

    fun isZoomInstalled(context: Context): Boolean
}
