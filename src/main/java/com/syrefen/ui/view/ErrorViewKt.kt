/*
 * Maps a failure to the error view's icon and title. ApiException gets the fixed API error pair,
 * and every other throwable is shown as a network error whose text depends on the current network
 * type.
 */
package com.syrefen.ui.view

import android.net.ConnectivityManager
import androidx.core.content.getSystemService
import com.syrefen.api.exception.ApiException
import app.net.describeError
import app.net.getNetworkType
import resources.R

fun ErrorView.bindError(throwable: Throwable) {
    when (throwable) {
        is ApiException -> {
            setIcon(R.drawable.api_error)
            setTitle(R.string.apiError)
        }

        else -> {
            setIcon(R.drawable.network_error)
            setTitle(
                describeError(
                    getNetworkType(context.getSystemService<ConnectivityManager>()),
                    context
                )
            )
        }
    }
}
