/*
 * Handles syrefen URIs ending in menu by replacing the whole Flow navigation history with a key
 * from the injected tab navigator, on the main thread.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.syrefen.TabNavigator
import com.syrefen.app.EventIdStore
import flow.Direction
import flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UriHandlerMenu : UriHandler, KoinComponent {
    private val menuState: TabNavigator by inject()
    private val eventState: EventIdStore by inject()

    override fun canHandle(uri: Uri): Boolean = uri.scheme == "syrefen" && uri.pathSegments?.lastOrNull() == "menu"

    override suspend fun openUri(context: Context, uri: Uri, bundle: Bundle) {
        withContext(Dispatchers.Main) {
            // An event id of -1 means there is no current event, so opening the menu then throws
            // instead of navigating.
            if (eventState.currentEventId == -1L) {
                throw IllegalStateException("Unable to open menu outside an event")
            }

            Flow.get(context).replaceHistory(menuState.createKey(), Direction.REPLACE)
        }
    }
}
