/*
 * Opens a bundled asset image whose file name is the hex MD5 of its URL.
 */
package com.syrefen.picasso

import android.content.res.AssetManager
import okio.ByteString.Companion.encodeUtf8
import java.io.InputStream
import java.util.Locale

fun AssetManager.openAssetImage(assetsPath: String, url: String): InputStream {
    // The name is the lowercase hex MD5 of the URL's UTF-8 bytes, so every URL maps to a
    // 32-character name under assetsPath.
    val filename = String.format(Locale.US, "%s/%s", assetsPath, url.encodeUtf8().md5().hex())
    return open(filename)
}
