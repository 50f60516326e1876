/*
 * Abstracts starting activities for a result and requesting permissions, each tagged with a
 * request id.
 */
package com.imagepicker

import android.content.Intent

interface ActivityLauncher {
    fun startActivityForResult(intent: Intent?, requestId: Int)
    fun requestPermissions(permissions: Array<String?>?, requestId: Int)
}
