/*
 * Wraps Picasso's memory cache and keeps a small second copy of bitmaps whose keys carry a
 * "required" line. Reads try the delegate first and fall back to that copy.
 */
package com.syrefen.picasso

import android.graphics.Bitmap
import androidx.collection.LruCache
import com.squareup.picasso.Cache as PicassoCache

class CachingDownloader(private val delegate: PicassoCache) : PicassoCache by delegate {

    // Second in-memory copy of bitmaps whose key marks them as "required".
    private val cache = LruCache<String, Bitmap>(6)

    override fun get(key: String) = delegate[key] ?: getCached(key)

    override fun set(key: String, bitmap: Bitmap) {
        putCached(key, bitmap)
        delegate[key] = bitmap
    }

    private fun getCached(key: String) = key.requiredKey()?.let(cache::get)

    private fun putCached(key: String, value: Bitmap) {
        key.requiredKey()?.let { cache.put(it, value) }
    }

    /**
     * Returns the whole key when any line after the first is exactly "required", such as
     * "url\nrequired". Otherwise it returns null, so a bare "required" with no newline is not
     * kept.
     */
    private fun String.requiredKey() = takeIf { it.contains("\n") }
        ?.split("\n")
        ?.drop(1)
        ?.find { it == "required" }
        ?.let { this }
}
