/*
 * Redirects requests whose host matches the chat server's host to the chat server's base URL while
 * keeping the encoded path, adds session credentials found through the eventId query parameter,
 * and turns off caching for avatar paths. Any other request goes to the chain unchanged. The
 * request's own query string, including eventId, is not carried over to the rewritten URL.
 */
package com.syrefen.chats.service

import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

internal class ChatAuthInterceptor(
    private val chatServer: String,
    private val chats: ChatSessionProvider
) : ChatInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val chatServerUrl = chatServer.toHttpUrlOrNull()

        // If chatServer cannot be parsed, chatServerUrl is null and no host can equal it, so the
        // branch is skipped and the later !! cannot throw.
        if (request.url.host == chatServerUrl?.host) {

            // the session is looked up by the eventId query parameter
            val token = request.url.queryParameter("eventId")
                ?.toLongOrNull()
                ?.let {
                    // A missing or non-numeric eventId, or an id with no session, leaves token
                    // null, and the request is then forwarded without auth headers.
                    chats.getSession(it)
                }
                ?.token

            // swap namespace host, preserve path
            val newRequest = chain.request().newBuilder()
                .url(
                    chatServerUrl!!.newBuilder()
                        .encodedPath(request.url.encodedPath)
                        .build()
                )

            token?.let { sessionToken ->
                newRequest.addHeader("X-User-Id", sessionToken.userId)
                newRequest.addHeader("X-Auth-Token", sessionToken.token)
            }

            // This matches only a whole path segment, so /avatar/5 matches but /avatars/5 does
            // not.
            if (request.url.pathSegments.contains("avatar")) {
                newRequest.cacheControl(CacheControl.Builder().noCache().build())
            }
            request = newRequest.build()
        }

        return chain.proceed(request)
    }
}
