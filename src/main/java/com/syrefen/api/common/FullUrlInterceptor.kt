/*
 * Lets a request carry its complete target URL in an X-Full-URL header. The interceptor strips
 * that header and retargets the request, and passes any other request through unchanged.
 */
package com.syrefen.api.common

import okhttp3.Interceptor
import okhttp3.Response

private const val HEADER_FULL_URL = "X-Full-URL"

/**
 * Allows bypassing the base URL and specifying the full request URL.
 */
internal class FullUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // A missing header and an empty value both leave the request as it is.
        val fullUrl = original.header(HEADER_FULL_URL).orEmpty()

        val request = if (fullUrl.isNotEmpty()) {
            chain.request().newBuilder()
                .removeHeader(HEADER_FULL_URL)
                .url(fullUrl)
                .build()
        } else {
            original
        }

        return chain.proceed(request)
    }
}
