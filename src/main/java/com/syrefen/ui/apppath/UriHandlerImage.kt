/*
 * Handles syrefen URIs whose last path segment is image by passing the url and optional title from
 * the extras to a Koin-injected viewer on the main thread.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.syrefen.UrlNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UriHandlerImage : UriHandler, KoinComponent {
    private val viewer: UrlNavigator by inject()

    override fun canHandle(uri: Uri): Boolean = uri.scheme == "syrefen" && uri.pathSegments?.lastOrNull() == "image"

    override suspend fun openUri(context: Context, uri: Uri, extras: Bundle) {
        withContext(Dispatchers.Main) {
            val title = extras.getString("title") ?: ""
            // A missing url throws, while a missing title becomes an empty string.
            val url = extras.getString("url") ?: throw IllegalArgumentException("Can't open an image without url")

            viewer.open(context, url, true, title)
        }
    }
}
