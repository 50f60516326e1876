package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import com.syrefen.net.NetworkType
import com.syrefen.net.NetworkType.MOBILE
import com.syrefen.net.NetworkType.NONE
import com.syrefen.net.NetworkType.OTHER
import com.syrefen.net.NetworkType.WIFI
import res.ErrorStrings

/**
 * Checks the availability of the Internet connection.
 *
 * @param cm A connectivity manager.
 *
 * @return `true` if there is a connection, `false` otherwise.
 */
fun isConnected(cm: ConnectivityManager?): Boolean {
    // A missing manager is treated as no connection, not as an error.
    return if (cm == null) {
        false
    } else if (VERSION.SDK_INT >= VERSION_CODES.M) {
        // No active network means not connected, with no fallback to the legacy NetworkInfo.
        val network = cm.activeNetwork ?: return false
        isNetworkConnected(cm, network)
    } else {
        @Suppress("DEPRECATION")
        val networkInfo = cm.activeNetworkInfo
        networkInfo?.isConnected == true
    }
}

/**
 * Checks the availability of the Internet connection on the given network.
 *
 * @param cm A connectivity manager.
 * @param network A network.
 *
 * @return `true` if there is a connection, `false` otherwise.
 */
fun isNetworkConnected(cm: ConnectivityManager?, network: Network?): Boolean {
    return if (cm == null) {
        false
    } else if (network == null) {
        false
    } else {
        val networkCapabilities = cm.getNetworkCapabilities(network) ?: return false
        // Only cellular, Wi-Fi or VPN transports count as connected. Ethernet and other transports
        // give false, and internet capability is not checked.
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}

/**
 * Gets the type of the network. API-lint friendly.
 *
 * @param cm A connectivity manager.
 *
 * @return A network type.
 */
fun getNetworkType(cm: ConnectivityManager?): NetworkType {
    return if (cm == null) {
        NONE
    } else if (VERSION.SDK_INT >= VERSION_CODES.M) {
        val network = cm.activeNetwork ?: return NONE
        // A network is active but its capabilities can't be read, so it is reported as OTHER, not
        // NONE.
        val networkCapabilities = cm.getNetworkCapabilities(network) ?: return OTHER

        // Cellular is tested before Wi-Fi, so a network reporting both transports is MOBILE.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            MOBILE
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            WIFI
        } else {
            OTHER
        }
    } else {
        @Suppress("DEPRECATION")
        val networkInfo = cm.activeNetworkInfo ?: return NONE

        @Suppress("DEPRECATION")
        when (networkInfo.type) {
            // Every legacy mobile subtype maps to MOBILE. Any other type, such as Ethernet, maps
            // to OTHER.
            ConnectivityManager.TYPE_MOBILE,
            ConnectivityManager.TYPE_MOBILE_DUN,
            ConnectivityManager.TYPE_MOBILE_HIPRI,
            ConnectivityManager.TYPE_MOBILE_SUPL,
            ConnectivityManager.TYPE_MOBILE_MMS -> MOBILE
            ConnectivityManager.TYPE_WIFI -> WIFI
            else -> OTHER
        }
    }
}

/**
 * The type of the network of this connectivity manager.
 */
@JvmName("getNetworkTypeOf")
fun ConnectivityManager?.getNetworkType(): NetworkType = getNetworkType(this)

/**
 * Describes a connectivity error.
 *
 * @param type A network type.
 * @param context A context.
 *
 * @return A network error description.
 */
fun describeError(type: NetworkType?, context: Context): CharSequence {
    // Only Wi-Fi has its own message. null, NONE, MOBILE and OTHER all get the generic one.
    return if (type == WIFI) {
        context.getString(ErrorStrings.networkWifi)
    } else {
        context.getString(ErrorStrings.generic)
    }
}

/**
 * The checks above under the static form that callers name them by.
 */
object Connectivity {

    fun isConnected(cm: ConnectivityManager?): Boolean = app.net.isConnected(cm)

    fun getNetworkType(cm: ConnectivityManager?): NetworkType = app.net.getNetworkType(cm)

    fun describeError(type: NetworkType?, context: Context): CharSequence = app.net.describeError(type, context)
}
