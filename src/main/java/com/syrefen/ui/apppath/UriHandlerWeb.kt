/*
 * Handles every http or https URI and shows it in one of three ways, chosen by bundle flags on the
 * main dispatcher. It opens an external browser, calls IntentUtils.openUrl, or shows the in-app
 * web view with a title, style and link handling.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.syrefen.Feature
import com.syrefen.app.EventIdStore
import activity.ActivityRefFactory
import app.util.IntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UriHandlerWeb : UriHandler, KoinComponent {

    private val eventSource: EventIdStore by inject()
    private val webFeature: Feature.WebView by inject()

    override fun canHandle(uri: Uri): Boolean {
        // Matches on scheme alone, and it comes first in the router's list, so it takes every web
        // URI before any later handler.
        return uri.scheme == "http" ||
            uri.scheme == "https"
    }

    override suspend fun openUri(context: Context, uri: Uri, bundle: Bundle) {
        withContext(Dispatchers.Main) {
            val openExternalParam = bundle.getBoolean("external", false)
            val openInWebControllerParam = bundle.getBoolean("openInWebController", false)

            // external is checked before openInWebController, so when both are true the external
            // browser is used.
            when {
                openExternalParam -> {
                    IntentUtils.openInBrowser(ActivityRefFactory.create(context), uri)
                }

                openInWebControllerParam -> {
                    IntentUtils.openUrl(ActivityRefFactory.create(context), uri)
                }

                else -> {
                    // Passed as read, with no check for the -1 value that the quest and session
                    // handlers reject.
                    val currentEventId = eventSource.currentEventId
                    val url = uri.toString()
                    val titleParam = bundle.getString("title")
                    val styleParam = bundle.getString("style", "fullscreen")
                    // Only a case-insensitive card, such as CARD, selects the card style. Any
                    // other text, or no value, gives fullscreen.
                    val style = when (styleParam.lowercase()) {
                        "card" -> Feature.WebView.ViewStyle.CARD
                        else -> Feature.WebView.ViewStyle.FULLSCREEN
                    }
                    // Links open in the app unless the bundle sets openLinksInApp to false.
                    val openLinksInAppParam = bundle.getBoolean("openLinksInApp", true)
                    webFeature.show(
                        context = context,
                        eventId = currentEventId,
                        url = url,
                        config = Feature.WebView.Config(
                            title = titleParam,
                            style = style,
                            openLinksInApp = openLinksInAppParam
                        )
                    )
                }
            }
        }
    }
}
