/*
 * Loads using a Context, then calls callback to signal completion.
 */
package com.syrefen.meetings.ui

import android.content.Context

fun interface MeetingScopeLoader {

  fun load(context: Context, callback: () -> Unit)
}
