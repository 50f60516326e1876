/*
 * Declares how the app name is obtained for a given context.
 */
package com.syrefen.app

import android.content.Context

interface TitleProvider {

    fun getAppName(context: Context): CharSequence
}
