package com.syrefen

import android.content.Context

interface UrlNavigator {

    /**
     * urlTitle and urlDescription may be null; the UrlNavigatorDefaults extension defaults both to
     * null.
     */
    fun open(context: Context, url: String, showUrl: Boolean, urlTitle: String?, urlDescription: String?)

}
