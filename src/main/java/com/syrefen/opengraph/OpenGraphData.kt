/*
 * Carries a page's preview metadata (title, URL, site name, description, optional image and
 * video); only the media URLs are required, all other fields may be null.
 */
package com.syrefen.opengraph

data class OpenGraphData(
    val title: String?,
    val url: String?,
    val siteName: String?,
    val description: String?,
    val image: Image?,
    val video: Video?
) {

    data class Image(
        val url: String,
        val type: String?,
        val width: Int?,
        val height: Int?,
    )

    data class Video(
        val url: String,
        val type: String?,
        val width: Int?,
        val height: Int?,
        val duration: Long?,
    )
}
