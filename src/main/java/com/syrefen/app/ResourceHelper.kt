/*
 * Gives callers one object for formatting file sizes and reading colors, dimensions, int arrays,
 * strings and the available window size from a Context.
 */
package com.syrefen.app

import android.content.Context
import android.text.format.Formatter
import android.util.Size
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.util.getAvailableWindowSize

class ResourceHelper(private val context: Context) {

    fun formatFileSize(bytes: Long): String =
        Formatter.formatShortFileSize(context, bytes)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun getDimensionPixelOffset(id: Int): Int = context.resources.getDimensionPixelOffset(id)

    fun getScreenSize(): Size = context.getAvailableWindowSize()

    fun getIntArray(id: Int): IntArray = context.resources.getIntArray(id)

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    fun getString(@StringRes resId: Int, vararg args: Any): String =
        context.getString(resId, *args)

    /**
     * Delegates to the vararg getString, so it gives the same result as getString(resId, args).
     */
    fun getFormattedString(@StringRes resId: Int, vararg args: Any): String = getString(resId, *args)
}
