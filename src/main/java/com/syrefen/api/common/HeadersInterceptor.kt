/*
 * Adds headers that a provider function computes for each request, then passes the request on.
 */
package com.syrefen.api.common

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeadersInterceptor(private val headersProvider: (Request) -> MutableMap<String, String>) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val headersMap = headersProvider.invoke(request)
        val builder = request.newBuilder()

        // A header already set on the request wins: the provider's value is added only when that
        // name is absent, so a caller can override any default.
        headersMap.forEach { header ->
            if (request.header(header.key) == null) {
                builder.addHeader(
                    header.key, header.value
                )
            }
        }

        request = builder.build()

        return chain.proceed(request)
    }
}
