/*
 * Rebuilds each request onto the server given by the session's pushToken value when that value
 * parses as a URL. The request's path follows that server's own path, and the query is kept. If
 * the value is null or does not parse, the request goes on unchanged. Unlike BaseUrlInterceptor,
 * it needs no header.
 */
package com.syrefen.api.common

import apiconfig.ApiSession
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

internal class SettingsUrlInterceptor(private val settings: ApiSession) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newBaseUrl = settings.pushToken
        val httpUrl = newBaseUrl?.toHttpUrlOrNull()

        val request = httpUrl?.let {
            chain.request().newBuilder()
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
        } ?: chain.request()

        return chain.proceed(request)
    }
}
