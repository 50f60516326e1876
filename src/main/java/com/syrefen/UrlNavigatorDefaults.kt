package com.syrefen

import android.content.Context

/**
 * Leaves the URL hidden and the title and description null unless given.
 */
fun UrlNavigator.open(
    context: Context,
    url: String,
    showUrl: Boolean = false,
    urlTitle: String? = null,
    urlDescription: String? = null
) {
    open(context, url, showUrl, urlTitle, urlDescription)
}
