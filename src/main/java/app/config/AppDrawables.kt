package app.config

import com.clean.country.R

/**
 * Drawable resource identifiers used by the application.
 */
object AppDrawables {

    /**
     * Icon resource shown in notifications posted by the application.
     */
    val notificationIcon = R.drawable.notification

    /*
     * Specifies the application splash screen image.
     */
    private val splashIcon = R.drawable.splash
}
