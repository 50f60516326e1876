package com.syrefen

import android.content.Context

interface UrlNavigator {

    /**
     * title and screenName may be null; saving is off unless asked for.
     */
    fun open(context: Context, url: String, allowSave: Boolean = false, title: String? = null, screenName: String? = null)

}
