/*
 * Declares a single-method callback that runs an action given a Context.
 */
package com.syrefen

import android.content.Context

fun interface ContextAction {

    fun handle(context: Context)

}
