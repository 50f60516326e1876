/*
 * Declares showing a dialog for a media item; required defaults to false.
 */
package com.syrefen

import android.content.Context
import media.MediaItem

interface PermissionNavigator {

    fun showDialog(context: Context, item: MediaItem, required: Boolean = false)
}
