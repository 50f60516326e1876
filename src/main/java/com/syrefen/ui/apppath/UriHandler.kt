/*
 * Contract for a URI route: a match test and a suspending opener.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.net.Uri
import android.os.Bundle

interface UriHandler {

    fun canHandle(uri: Uri): Boolean

    suspend fun openUri(context: Context, uri: Uri, bundle: Bundle)
}
