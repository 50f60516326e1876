/*
 * Models web state as loading with a float progress, or ready at a uri.
 */
package com.syrefen.web

import android.net.Uri

internal sealed interface WebState {
    data class Loading(val progress: Float) : WebState
    data class Ready(val uri: Uri) : WebState
}
