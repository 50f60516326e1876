/*
 * Serves Picasso requests for http or https image URLs from bundled assets under assetsPath, but
 * only when a matching asset opens. Other requests fall through to Picasso's other handlers.
 */
package com.syrefen.picasso

import android.content.res.AssetManager
import android.net.Uri
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.io.IOException
import okio.Source
import okio.source

class AssetImageHandler(
    private val assets: AssetManager,
    private val assetsPath: String) : RequestHandler() {

    override fun canHandleRequest(request: Request) = assetExists(request.uri)

    override fun load(request: Request, networkPolicy: Int) =
        RequestHandler.Result(openSource(request.uri), Picasso.LoadedFrom.DISK)

    /**
     * Opens the asset and closes it at once, only to probe for it. Any IOException, or any other
     * scheme such as file, yields false.
     */
    fun assetExists(uri: Uri) = uri.scheme in arrayOf("http", "https") && try {
        assets.openAssetImage(assetsPath, uri.toString()).use {}
        true
    } catch (error: IOException) {
        false
    }

    fun openSource(uri: Uri): Source =
        assets.openAssetImage(assetsPath, uri.toString()).source()

    companion object
}
