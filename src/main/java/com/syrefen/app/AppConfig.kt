/*
 * Collects the build-wide app settings in one immutable data class, so they can be passed around
 * as a single value.
 */
package com.syrefen.app

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.syrefen.AppType
import com.syrefen.BuildType
import com.syrefen.Theme
import com.syrefen.api.content.entities.AppAdvertisement

/**
 * The Android annotations make lint check that appColor holds a color int and that
 * notificationIcon and notificationChannelName hold resource ids.
 */
data class AppConfig(
    val appType: AppType,
    val buildType: BuildType,
    val advertisement: AppAdvertisement,
    val theme: Theme,
    @ColorInt
    val appColor: Int,
    val pinLength: Int,
    val supportedLanguages: List<String>,
    val defaultLanguage: String,
    val manualLanguageSelection: Boolean,
    val rnVersion: String,
    @DrawableRes
    val notificationIcon: Int,
    @StringRes
    val notificationChannelName: Int,
    val recaptchaKey: String
)
