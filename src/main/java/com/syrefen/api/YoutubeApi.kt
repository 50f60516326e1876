package com.syrefen.api

interface YoutubeApi {

    suspend fun fetchVideoInfo(
        urlRequested: String,
        workflowState: YoutubeRequestSource,
        chatId: String,
    ): String?

    companion object YoutubeUrls {

        private val urlPattern = Regex("(https?://)?(www.)?(m.)?(youtube.com|youtu.?be)/\\S+")
        // Group 2 is the id. For "watch?v=abc123&t=5" it captures "abc123" and stops at #, & or ?.
        private val videoIdPattern = Regex("^.*(youtu.be/|v/|u/\\w/|embed/|watch\\?v=|&v=)([^#&?]*).*")

        /**
         * Gets thumbnail url to display as preview.
         *
         * @param url url to video.
         */
        fun getThumbnailUrl(url: String) =
            "https://img.youtube.com/vi/${url.extractVideoId()}/maxresdefault.jpg"

        /**
         * Extracts video id from string.
         */
        fun String.extractVideoId(): String? =
            videoIdPattern.find(this)?.groups?.get(2)?.value

        /**
         * Returns whether string is youtube url.
         *
         * @param url string to check.
         */
        fun isYoutubeUrl(url: String): Boolean = urlPattern.containsMatchIn(url)
                && videoIdPattern.containsMatchIn(url)
    }
}
