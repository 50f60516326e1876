/*
 * Shows the web view by setting a WebKey built from id, url and config on the context's Flow, or
 * returns that same key as a Parcelable.
 */
package com.syrefen.web

import android.content.Context
import android.os.Parcelable
import com.syrefen.Feature
import flow.Flow

internal class WebViewFeature : Feature.WebView {

    override fun show(context: Context, id: Long, url: String, config: Feature.WebView.Config) {
        Flow.get(context).set(WebKey(id, url, config))
    }

    override fun createParcelable(
        id: Long,
        url: String,
        config: Feature.WebView.Config,
    ): Parcelable {
        return WebKey(id, url, config)
    }
}
