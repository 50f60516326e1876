package com.syrefen

import android.content.Context

/**
 * Allows no saving and leaves the title and screen name null unless given.
 */
fun UrlNavigator.open(
    context: Context,
    url: String,
    allowSave: Boolean = false,
    title: String? = null,
    screenName: String? = null
) {
    open(context, url, allowSave, title, screenName)
}
