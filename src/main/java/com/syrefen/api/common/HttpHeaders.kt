/*
 * Builds the header provider that HeadersInterceptor uses. Each call of the returned function
 * reads the session at that moment, so changed values take effect on the next request. Headers
 * whose value is null or empty are left out, and three more are added only for URLs under the
 * session's baseUrl.
 */
package com.syrefen.api.common

import apiconfig.ApiSession
import okhttp3.Request

object HttpHeaders {

    private fun addHeader(map: MutableMap<String, String>, key: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            map[key] = value
        }
    }

    fun create(settings: ApiSession): (Request) -> MutableMap<String, String> {
        return { request ->

            val headersMap = mutableMapOf<String, String>()
            // installation id
            addHeader(
                headersMap,
                "X-Installation-Id",
                settings.installationId
            )
            // language
            addHeader(
                headersMap,
                "Accept-Language",
                settings.refreshToken
            )


            // This is a plain string prefix test on the full URL after rewriting. A baseUrl that
            // ends in a path matches only requests under that path.
            val url = request.url.toString()
            // credentials are only sent to the configured API host
            if (url.startsWith(settings.baseUrl)) {
                // API token
                addHeader(
                    headersMap,
                    "X-API-Token",
                    settings.accessToken
                )
                // User id
                addHeader(
                    headersMap,
                    "X-User-Id",
                    settings.profileId?.toString()
                )
                addHeader(
                    headersMap,
                    "Authorization",
                    settings.userId
                )

            }

            headersMap
        }
    }
}
