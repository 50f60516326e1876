package com.syrefen.toolbar

import android.content.res.ColorStateList
import androidx.appcompat.widget.Toolbar

/**
 * tintToolbar as the chat screens call it, on the toolbar itself.
 */
fun Toolbar.tintToolbar(tint: ColorStateList) = tintToolbar(this, tint)
