package com.syrefen

import android.content.Context

interface UrlNavigator {

    /**
     * urlTitle and urlDescription may be null; the UrlNavigatorDefaults extension defaults both to
     * null.
     */
    fun open(context: Context, url: String, allowSave: Boolean, title: String?, screenName: String?)

}
