/*
 * Extension helpers on Context: a copy of the context with another locale, the app's version name
 * or label from the package manager, and the secure Android ID.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import java.util.Locale

fun Context.createLocalizedContext(locale: Locale): Context {
    // The current configuration is copied before the locale is set, so the receiver's own
    // resources stay unchanged.
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    return createConfigurationContext(config)
}

fun Context.getVersionName(): String {
    return packageManager.getPackageInfo(packageName, 0).versionName
}

/**
 * Joins the version name and the long version code; name 2.1 with code 45 gives "2.1 (45)".
 */
fun Context.getVersionLabel(): String {
    packageManager.getPackageInfo(packageName, 0).run {
        return "$versionName (${PackageInfoCompat.getLongVersionCode(this)})"
    }
}

@SuppressLint("HardwareIds")
fun Context.getDeviceId(): DeviceId {
    return DeviceId(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
}
