/*
 * Routes a feed post's actions to navigation targets: plain links go to the injected browser
 * navigator, link previews are dispatched from their Open Graph data, and calendar requests open
 * an attendee screen. A preview uses its video if one is present, otherwise a JPEG or PNG image,
 * otherwise the page URL, and stops at the first that applies.
 */
package com.syrefen.feeds.ui.posts

import android.content.Context
import androidx.core.os.bundleOf
import com.syrefen.AttendeeNavigator
import com.syrefen.UrlNavigator
import com.syrefen.openAttendee
import com.syrefen.api.YoutubeApi
import com.syrefen.api.YoutubeRequestSource
import com.syrefen.app.ApiConfig
import com.syrefen.app.Navigator
import com.syrefen.opengraph.OpenGraphData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class FeedPostsTabRouter(
    private val paths: Navigator,
    private val serverConfig: ApiConfig,
    private val youtubeApi: YoutubeApi,
) : PostActions, KoinComponent {

    private val hostRouter: AttendeeNavigator by inject()
    private val browser: UrlNavigator by inject()

    private val imageMimeTypes = setOf("image/jpeg", "image/png")

    override fun openLink(context: Context, url: String) {
        browser.open(context, url, true)
    }

    /**
     * Any video URL, YouTube or not, ends the method in this block, so the image and page branches
     * run only when there is no video.
     */
    override suspend fun loadLinkPreview(context: Context, openGraphData: OpenGraphData) {
        openGraphData.video?.url?.let { videoUrl ->
            if (YoutubeApi.isYoutubeUrl(videoUrl)) {
                try {
                    val youtubeParams =
                        youtubeApi.fetchVideoInfo(
                            videoUrl,
                            YoutubeRequestSource.FEED,
                            serverConfig.cdnUrl,
                        )
                    // A non-null result from fetchVideoInfo replaces the raw video URL as the
                    // path.
                    paths.open(
                        context = context,
                        path = youtubeParams ?: videoUrl,
                        extras = bundleOf("title" to openGraphData.title),
                    )
                    return
                } catch (t: Throwable) {
                    // Rethrowing cancellation keeps coroutine cancellation working; otherwise the
                    // fallback navigation below would run after the caller was cancelled.
                    if (t is CancellationException) throw t
                    // Any other failure while fetching the video info falls through to opening the
                    // link in the web controller.
                    Logger.log(TAG, "Unable to load youtube params: $t")
                }
            }

            // Non-YouTube videos and failed YouTube lookups open the page URL, or the video URL
            // when that is null, in the web controller.
            paths.open(
                context = context,
                path = openGraphData.url ?: videoUrl,
                extras = bundleOf(WEB_CONTROLLER_PARAM to true),
            )
            return
        }

        openGraphData.image?.takeIf { it.type in imageMimeTypes }?.url?.let { imageUrl ->
            withContext(Dispatchers.Main) { openLink(context, imageUrl) }
            return
        }

        val pageUrl = openGraphData.url
        if (pageUrl != null) {
            paths.open(
                context = context,
                path = pageUrl,
                extras = bundleOf(WEB_CONTROLLER_PARAM to true),
            )
            return
        }
        // Reached only with no video, no matching image URL and no page URL, so nothing opens.
        Logger.log(TAG, "Unable to open link for open graph data: $openGraphData")
    }

    override fun addToCalendar(context: Context, eventId: Long, attendeeId: Long, attendeeName: String?) {
        // A null name is passed as an empty string.
        hostRouter.openAttendee(context, eventId, attendeeId, attendeeName.orEmpty())
    }

    private companion object {
        const val TAG = "FeedPosts"
        const val WEB_CONTROLLER_PARAM = "openInWebController"
    }
}
