/*
 * Context helpers for theme attributes and usable window size. resolveAttributeResId returns the
 * resource a theme attribute points to, with an overload for Java callers; getAvailableWindowSize
 * subtracts navigation bars and cutout on API 30+ and reports the display size before that.
 */
package app.ui.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.Size
import android.util.TypedValue
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat

fun Context.resolveAttributeResId(attrId: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attrId, value, true)
    // resourceId stays 0 when the attribute is missing or holds a plain value instead of a
    // resource reference.
    return value.resourceId
}

@JvmName("resolveAttributeResIdIn")
fun resolveAttributeResId(context: Context, attrId: Int): Int = context.resolveAttributeResId(attrId)

@Suppress("DEPRECATION")
fun Context.getAvailableWindowSize(): Size {
    // Without a WindowManager the result is a 0 by 0 size.
    val windowManager = ContextCompat.getSystemService(this, WindowManager::class.java) ?: return Size(0, 0)
    if (Build.VERSION.SDK_INT >= 30) {
        val windowMetrics = windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
        )
        // Example: bounds 1080 wide with insets 0 left and 126 right give a width of 954.
        val width = windowMetrics.bounds.width() - (insets.left + insets.right)
        val height = windowMetrics.bounds.height() - (insets.top + insets.bottom)
        return Size(width, height)
    } else {
        val point = Point()
        windowManager.defaultDisplay?.getSize(point)
        return Size(point.x, point.y)
    }
}
