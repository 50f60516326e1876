/*
 * Sends one request to another server named in its X-Base-URL header. The request is rebuilt on
 * that URL's scheme, host and port, with the header's path placed before the request's own path
 * and the query kept.
 */
package com.syrefen.api.common

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

internal class BaseUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val newBaseUrl = request.header("X-Base-URL").orEmpty()
        if (newBaseUrl.isNotEmpty()) {
            // If the value does not parse, the request goes on untouched, header included.
            // Example: header path /v2/ and request path /items give /v2/items. User info and
            // fragment are not copied.
            val httpUrl = newBaseUrl.toHttpUrlOrNull()

            httpUrl?.let {
                val newRequest = chain.request().newBuilder()
                    .removeHeader("X-Base-URL")
                    .url(
                        HttpUrl.Builder()
                            .scheme(it.scheme)
                            .host(it.host)
                            .port(it.port)
                            .addEncodedPathSegments(it.encodedPath.removePrefix("/"))
                            .addEncodedPathSegments(chain.request().url.encodedPath.removePrefix("/"))
                            .encodedQuery(chain.request().url.encodedQuery)
                            .build()
                    )
                    .build()

                request = newRequest
            }
        }
        return chain.proceed(request)
    }
}
