/*
 * Declares page-loaded, page-error and close callbacks for an implementer.
 */
package com.syrefen.web.js

interface JsCallbacks {
    fun onPageLoaded()
    fun onPageError()
    fun close()
}
