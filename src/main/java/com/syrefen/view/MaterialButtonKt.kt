/*
 * MaterialButton helpers that change the icon and the enabled state together.
 */
package com.syrefen.view

import android.graphics.drawable.Animatable
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton
import progress.ProgressDrawables

fun MaterialButton.setIconResourceAndEnabled(@DrawableRes icon: Int = 0, enable: Boolean = true) {
    setIconResource(icon)
    isEnabled = enable
}

fun MaterialButton.showSpinner() {
    isEnabled = false
    // Tints the spinner with the label's colors, then starts it if the drawable animates.
    iconTint = textColors
    setIconResource(ProgressDrawables.spinner)
    (icon as? Animatable)?.start()
}
