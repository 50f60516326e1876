/*
 * Turns syrefen URIs ending in video or audio into a MediaItem built from the extras bundle, and
 * hands it to a Koin-injected navigator's showDialog on the main thread. canHandle filters by
 * scheme and last path segment. openUri then reads the url, title, cover image, headers and stream
 * flag to build the item.
 */
package com.syrefen.ui.apppath

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.syrefen.FeaturePreview
import com.syrefen.PermissionNavigator
import com.syrefen.media.MediaSource
import com.syrefen.media.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger as AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import media.MediaItem

class UriHandlerMedia : UriHandler, KoinComponent {
    private val player: PermissionNavigator by inject()

    override fun canHandle(uri: Uri) =
        uri.scheme == "syrefen" &&
        (uri.pathSegments?.lastOrNull() == "video" || uri.pathSegments?.lastOrNull() == "audio")

    override suspend fun openUri(context: Context, uri: Uri, extras: Bundle) {
        withContext(Dispatchers.Main) {
            val urlRaw = extras.getString("url") ?: throw IllegalArgumentException("Can't open a media without url")

            // canHandle already limits the last segment to video or audio, so the else branch only
            // fires if openUri is reached without that check.
            val mediaType = when (uri.pathSegments?.last()) {
                "video" -> MediaType.VIDEO
                "audio" -> {
                    // Audio is gated by a feature preview: when it is off, the call logs and
                    // returns from withContext without showing anything.
                    if (!FeaturePreview.AudioPlayer.isEnabled(context)) {
                        AppLogger.info("AppPath", "Unable to open app path '$uri': AudioPlayer is not enabled")
                        return@withContext
                    }
                    MediaType.AUDIO
                }
                else -> throw IllegalArgumentException("Can't open media viewer. Incorrect media type")
            }
            val title = extras.getString("title")
            val coverImage = extras.getString("coverImage")
            // Only String header values are kept: nulls are dropped silently, other types are
            // logged and dropped, and a missing headers bundle yields an empty map. For example,
            // a="x" and b=5 give mapOf("a" to "x").
            val headers = extras.getBundle("headers")?.let {
                it.keySet().mapNotNull { key ->
                    val value = it.get(key)
                    when {
                        value == null -> return@mapNotNull null
                        value is String -> return@mapNotNull key to value
                        else -> AppLogger.warn("Bundle", "Skip value '$value' with unexpected type while converting bundle to map")
                    }
                    return@mapNotNull null
                }
            }.orEmpty().toMap()
            // -1 marks a live stream without a watching position
            val lastWatchingPosition = if (extras.getBoolean("stream")) -1L else null

            player.showDialog(
                context,
                MediaItem(urlRaw, mediaType, MediaSource.UNKNOWN, title, coverImage, lastWatchingPosition, headers = headers)
            )
        }
    }
}
