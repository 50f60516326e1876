/*
 * Declares a single-method callback that shows a badge with an optional count.
 */
package com.syrefen

import android.content.Context

fun interface BadgeNavigator {

    fun showBadge(context: Context, count: Int?)

}
