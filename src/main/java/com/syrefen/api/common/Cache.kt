/*
 * Creates an OkHttp disk cache in baseDir/name; the default limit, 100 shl 20, is 100 MiB.
 */
package com.syrefen.api.common

import okhttp3.Cache
import java.io.File

fun createCache(
    baseDir: File,
    name: String = "network-cache",
    maxSize: Long = 100L shl 20
): Cache {
    val cacheDir = File(baseDir, name)
    cacheDir.mkdirs()

    return Cache(cacheDir, maxSize)
}
