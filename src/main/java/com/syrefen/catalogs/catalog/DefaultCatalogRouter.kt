package com.syrefen.catalogs.catalog

import activityref.getActivityRef
import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import com.syrefen.PermissionNavigator
import com.syrefen.api.CatalogApi
import com.syrefen.api.FileApi
import com.syrefen.api.YoutubeApi
import com.syrefen.api.YoutubeRequestSource
import com.syrefen.app.ApiConfig
import com.syrefen.app.Navigator
import com.syrefen.catalogs.data.LinkViewMode
import com.syrefen.media.MediaSource
import com.syrefen.media.MediaType
import flow.Flow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.openInBrowser
import app.util.openInBrowserString
import logging.Logger
import media.MediaItem

internal class DefaultCatalogRouter(
    private val paths: Navigator,
    private val serverConfig: ApiConfig,
    private val catalogsApi: CatalogApi,
    private val youtubeApi: YoutubeApi,
    private val filesApi: FileApi,
    private val media: PermissionNavigator
) : CatalogRouter {

    /**
     * The image URL travels as a bundle extra rather than inside the path.
     */
    override suspend fun onImageClicked(context: Context, url: String) {
        paths.open(context, "syrefen:///image", bundleOf("url" to url))
    }

    override suspend fun onPollClicked(context: Context, pollId: Long) {
        paths.open(context, "syrefen:///poll/$pollId")
    }

    override suspend fun onLinkClicked(context: Context, url: String, title: String?, mode: LinkViewMode) {
        when {
            // This check comes first and ignores case, so TEL: or mailto: links skip the view mode
            // entirely.
            url.startsWith("tel:", true) || url.startsWith("mailto:", true) -> {
                context.getActivityRef().openInBrowserString(url)
            }
            // Web-controller mode is checked before YouTube detection, so a YouTube link in this
            // mode is opened directly with no info fetch.
            mode == LinkViewMode.WEB_CONTROLLER -> {
                paths.open(context, url, bundleOf("title" to title, "openInWebController" to true))
            }
            // A non-YouTube link is marked external when the mode is BROWSER or the URL ends with
            // "external" in any case; for example, a URL ending in ?src=External counts as
            // external in any mode that reaches this branch.
            !YoutubeApi.isYoutubeUrl(url) -> {
                paths.open(
                    context,
                    url,
                    bundleOf("title" to title, "external" to (mode == LinkViewMode.BROWSER || url.endsWith("external", true)))
                )
            }
            else -> {
                // Falls back to the original link when the YouTube parameters cannot be loaded
                val finalUrl = try {
                    // A null result from fetchVideoInfo also falls back to the original URL.
                    youtubeApi.fetchVideoInfo(url, YoutubeRequestSource.CATALOG, serverConfig.cdnUrl) ?: url
                } catch (e: Throwable) {
                    // Cancellation is rethrown so the coroutine still stops, while every other
                    // failure is logged and swallowed.
                    if (e is CancellationException) throw e
                    Logger.warn("CatalogRouter", "Unable to load youtube params: $e")
                    url
                }
                paths.open(context, finalUrl, bundleOf("title" to title))
            }
        }
    }

    override suspend fun onMediaClicked(context: Context, mediaId: Long, type: MediaType, source: MediaSource, name: String?, title: String?) {
        // The fetch runs on the caller's dispatcher, and only the dialog call is moved to Main.
        val mediaEntity = catalogsApi.getMedia(mediaId)
        withContext(Dispatchers.Main) { media.showDialog(context, MediaItem(
            url = mediaEntity.url,
            type = type,
            source = source,
            thumbnailUrl = title,
            title = name,
            headers = mediaEntity.headers
        )) }
    }

    override fun onFolderClicked(context: Context, catalogId: Long, folderId: Long, title: String, isSelectable: Boolean) {
        // When folderId equals catalogId, the key is built without a folder id. For example, (5,
        // 5) gives CatalogKey(5, …) while (5, 7) passes 7 as the folder.
        Flow.get(context).set(
            if (catalogId == folderId) CatalogKey(catalogId, query = title, selectable = isSelectable)
            else CatalogKey(catalogId, folderId, query = title, selectable = isSelectable)
        )
    }

    override suspend fun onAttendeeClicked(context: Context, attendeeId: Long) {
        paths.open(context, "syrefen:///attendee/$attendeeId")
    }

    override suspend fun onFileClicked(context: Context, url: String) {
        // The browser opens only after this call returns, and if the call throws, nothing opens.
        filesApi.getAttachmentUrls(url)
        context.getActivityRef().openInBrowser(Uri.parse(url))
    }
}
