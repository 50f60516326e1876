package com.syrefen.api.common

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response at [level] through okhttp's HttpLoggingInterceptor, handing every
 * line to [log].
 */
class HttpLogger(level: Level, log: (String) -> Unit) : Interceptor by loggingInterceptor(level, log) {

    enum class Level { NONE, BASIC, HEADERS, BODY }
}

private fun loggingInterceptor(level: HttpLogger.Level, log: (String) -> Unit): Interceptor {
    val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { log(it) })
    interceptor.level = HttpLoggingInterceptor.Level.valueOf(level.name)
    return interceptor
}
