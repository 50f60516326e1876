/*
 * Extension helpers for an OkHttpClient builder: configureClient adds four request interceptors,
 * and setTimeouts sets connect, read and write limits.
 */
package com.syrefen.api.common

import apiconfig.ApiSession
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Interceptors run in the order they are added, so URL rewriting happens first and
 * HeadersInterceptor checks the final URL against the session's baseUrl.
 */
fun OkHttpClient.Builder.configureClient(settings: ApiSession): OkHttpClient.Builder {
    addInterceptor(
        SettingsUrlInterceptor(settings)
    )
    // add full url interceptor
    addInterceptor(FullUrlInterceptor())
    // add custom base url interceptor
    addInterceptor(
        BaseUrlInterceptor()
    )
    // add headers interceptor
    addInterceptor(
        HeadersInterceptor(
            HttpHeaders.create(
                settings
            )
        )
    )
    return this
}

fun OkHttpClient.Builder.setTimeouts(): OkHttpClient.Builder =
    connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
