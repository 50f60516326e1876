package com.syrefen.api.common

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response at [level] through okhttp's HttpLoggingInterceptor, handing every
 * line to [log].
 */
class HttpLogger(level: Level, log: (String) -> Unit) :
    Interceptor by HttpLoggingInterceptor(log).apply {
        this.level = HttpLoggingInterceptor.Level.valueOf(level.name)
    } {

    enum class Level { NONE, BASIC, HEADERS, BODY }
}
