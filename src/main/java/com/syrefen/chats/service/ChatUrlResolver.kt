/*
 * Turns chat paths into absolute URLs on the chat server. Paths that already carry a scheme pass
 * through unchanged, and relative ones replace the server URL's path. Event URLs also get an
 * eventId query parameter, while file URIs yield an empty string.
 */
package com.syrefen.chats.service

import androidx.core.net.toUri

internal class ChatUrlResolver(private val chatServer: String) {

    fun getAvatarUrl(profileId: Long): String {
        return resolveUrl("avatar/$profileId")
    }

    fun resolveUrl(path: String): String {
        val uri = path.toUri()

        if (uri.scheme != null) {
            return path
        }

        return chatServer.toUri().buildUpon().path(path).build().toString()
    }

    fun resolveEventUrl(eventId: Long, path: String): String {
        val uri = path.toUri()

        if (uri.scheme == "file") {
            return ""
        }

        if (uri.scheme != null) {
            return path
        }

        return chatServer.toUri().buildUpon().path(path).appendQueryParameter("eventId", eventId.toString()).build().toString()
    }
}
