/*
 * Implements Navigator by turning a path into a URI and passing it to the first registered handler
 * whose canHandle accepts it. A path no handler accepts throws IllegalArgumentException.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.os.Bundle
import androidx.core.net.toUri
import app.net.withHttpScheme
import com.syrefen.app.Navigator

class UriRouter : Navigator {

    private val handlers: List<UriHandler>

    init {
        // List order sets priority because firstOrNull stops at the first match. Moving an entry
        // changes which handler wins when two accept the same URI.
        handlers = listOf(
            UriHandlerWeb(),
            UriHandlerMisc(),
            UriHandlerAttendee(),
            UriHandlerPoll(),
            UriHandlerCatalog(),
            UriHandlerSession(),
            UriHandlerImage(),
            UriHandlerQuest(),
            UriHandlerMenu(),
            UriHandlerMedia()
        )
    }

    override suspend fun open(context: Context, path: String, bundle: Bundle) {
        val uri = withHttpScheme(path.toUri())
        val handler = handlers.firstOrNull { it.canHandle(uri) }
        when {
            handler != null -> {
                handler.openUri(context, uri, bundle)
            }
            else -> throw IllegalArgumentException("Path $path is not supported")
        }
    }
}
