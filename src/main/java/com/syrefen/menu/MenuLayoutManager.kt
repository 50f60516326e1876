/*
 * Grid layout manager for the menu that reports a fixed content width on wider windows and picks a
 * span count from the item count and window width. Call setItemCount to replace the initial single
 * span.
 */
package com.syrefen.menu

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.util.getAvailableWindowSize

class MenuLayoutManager(
    private val context: Context
) : GridLayoutManager(context, 1, VERTICAL, false) {

    private var itemCount = 0

    override fun getWidth(): Int {
        val width = getMaxContentWidth()

        // Zero from getMaxContentWidth means a narrow window, so the real width is used.
        return if (width <= 0) {
            super.getWidth()
        }
        else {
            width
        }
    }

    fun getMaxContentWidth(): Int {
        // The tablet check comes first because any window of at least 600dp also passes the 360dp
        // medium check.
        return when {
            isTabletWidth(context) -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 480f, Resources.getSystem().displayMetrics).toInt()
            isMediumWidth(context) -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360f, Resources.getSystem().displayMetrics).toInt()
            else -> 0
        }
    }

    fun getRailWidth(): Int {
        return when {
            isTabletWidth(context) -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 86f, Resources.getSystem().displayMetrics).toInt()
            else -> 0
        }
    }

    fun setItemCount(count: Int) {
        itemCount = count
        // Example: 10 items on a tablet window give 4 spans, while 9 items, or any count on a
        // narrower window, give 3.
        setSpanCount(if (count > 9 && isTabletWidth(context)) 4 else 3)
    }

    companion object {

        fun isMediumWidth(context: Context): Boolean =
            (context.getAvailableWindowSize().width >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360f, Resources.getSystem().displayMetrics).toInt())

        fun isTabletWidth(context: Context): Boolean =
            (context.getAvailableWindowSize().width >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600f, Resources.getSystem().displayMetrics).toInt())
    }
}
