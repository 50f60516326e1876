package com.syrefen.api

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.net.describeError
import app.net.getNetworkType
import com.clean.country.R
import com.syrefen.api.exception.NetworkException

/**
 * Converts a throwable object to a user readable error message.
 *
 * @param context the context required to get network type.
 */
fun Throwable.errorMessage(context: Context): CharSequence =
        when (this) {
            is NetworkException -> {
                // ContextCompat.getSystemService returns null when the service is unavailable.
                val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
                val networkType = getNetworkType(manager)
                // The message depends on the current network type. Any other throwable gets the
                // generic error_api string.
                describeError(networkType, context)
            }
            else -> context.getString(R.string.error_api)
        }
