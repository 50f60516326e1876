package com.syrefen.privacy.ui

import androidx.annotation.DrawableRes

/**
 * A page of the privacy terms: its picture, title and text.
 */
internal interface PageContent {

    fun setImage(@DrawableRes image: Int?)

    fun setText(text: CharSequence?)

    fun setTitle(title: CharSequence?)
}
