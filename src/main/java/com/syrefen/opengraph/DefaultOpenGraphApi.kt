/*
 * Fetches a web page and turns its Open Graph meta tags into an OpenGraphData value. fetch calls
 * getTags, which streams the response only up to the closing head tag and runs a regex over that
 * text to build a property-to-content map. fetch then picks image and video URLs by preference and
 * parses their numeric fields.
 */
package com.syrefen.opengraph

import android.net.Uri
import com.syrefen.api.common.SentinelValues
import com.syrefen.api.common.awaitResponse
import com.syrefen.api.exception.ApiException
import app.net.withScheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class DefaultOpenGraphApi(
    private val client: OkHttpClient,
) : OpenGraphApi {

    /**
     * Matches only tags where property comes before content and starts with "og:". Group 1 is the
     * property and group 2 the content, lazily matched so each stops at its first closing quote.
     */
    private val metaRegex = """<meta\s*property=["'](og:.+?)["']\s*content=["'](.*?)["']\s*/?>""".toRegex()

    override suspend fun fetch(url: String): OpenGraphData = withContext(Dispatchers.IO) {
        val tags = getTags(url)
        // Tried in order secure_url, url, then the bare tag. The first non-null value wins, and
        // the same order is used for video.
        val image = tags["og:image:secure_url"] ?: tags["og:image:url"] ?: tags["og:image"]
        val video = tags["og:video:secure_url"] ?: tags["og:video:url"] ?: tags["og:video"]

        OpenGraphData(
            title = tags["og:title"],
            url = tags["og:url"],
            siteName = tags["og:site_name"],
            description = tags["og:description"],
            image = image?.let { OpenGraphData.Image(it, tags["og:image:type"], tags["og:image:width"]?.toIntOrNull(), tags["og:image:height"]?.toIntOrNull()) },
            video = video?.let {
                // A width, height or duration that is not numeric becomes null instead of
                // throwing.
                OpenGraphData.Video(
                    it,
                    tags["og:video:type"],
                    tags["og:video:width"]?.toIntOrNull(),
                    tags["og:video:height"]?.toIntOrNull(),
                    tags["og:video:duration"]?.toLongOrNull()
                )
            }
        )
    }

    suspend fun getTags(url: String): Map<String, String> = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .get()
            .url(withScheme(Uri.parse(url), "https").toString())
            .tag(SentinelValues.UnsetValue)
            .build()

        client.newCall(request).awaitResponse {
            // A non-2xx status throws with the HTTP code and message.
            if (!it.isSuccessful) {
                throw ApiException(it.code, it.message)
            }

            val body = it.body ?: throw ApiException(500, "Missing body")
            // Only the document head is read, up to and including the closing head tag
            val head = buildString {
                body.source().use { source ->
                    while (true) {
                        val line = source.readUtf8Line() ?: break
                        if ("</head>" in line) {
                            // For "<meta .../></head><body>", text is kept through "</head>" and
                            // the rest is dropped.
                            val end = line.indexOf("</head>") + "</head>".length
                            append(line.substring(0, end))
                            append("\r\n")
                            break
                        }
                        append(line)
                        append("\r\n")
                    }
                }
            }

            metaRegex.findAll(head)
                .mapNotNull { matchResult ->
                    if (matchResult.groupValues.size < 3) null else {
                        // toMap keeps the last value for a duplicate property, so a later tag
                        // overrides an earlier one.
                        matchResult.groupValues[1] to matchResult.groupValues[2]
                    }
                }
                .toMap()
        }
    }
}
