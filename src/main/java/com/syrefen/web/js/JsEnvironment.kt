/*
 * Named view-lifecycle listener whose release step does nothing unless overridden.
 */
package com.syrefen.web.js

import com.syrefen.flow.ViewLifecycleListener

internal interface JsEnvironment : ViewLifecycleListener {

    val name: String

    fun release() {}
}
