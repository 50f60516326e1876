/*
 * Holds one policy page: an optional title, text and drawable resource image.
 */
package com.syrefen.privacy.ui

import androidx.annotation.DrawableRes

data class PrivacyPolicyPage(
    val title: CharSequence?,
    val text: CharSequence?,
    @DrawableRes val image: Int? = null
)
