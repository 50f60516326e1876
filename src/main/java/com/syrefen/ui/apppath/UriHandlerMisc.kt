/*
 * Routes mailto and tel URIs, matched by scheme alone, to viewFile on an activity reference built
 * from the context, on the main thread; the bundle is ignored.
 */
package com.syrefen.ui.apppath

import activity.ActivityRefFactory
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.util.viewFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriHandlerMisc : UriHandler {
    override fun canHandle(uri: Uri): Boolean = uri.scheme == "mailto" || uri.scheme == "tel"

    override suspend fun openUri(context: Context, uri: Uri, bundle: Bundle) {
        withContext(Dispatchers.Main) {
            ActivityRefFactory.create(context).viewFile(uri, null)
        }
    }
}
