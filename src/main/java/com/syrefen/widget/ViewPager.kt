/*
 * A view pager that can block swipes and that hands restored view state to pages added after
 * restoration. dispatchRestoreInstanceState keeps the container it receives, and addView applies
 * that container to each child added afterwards. With swipeEnabled false, touch handling never
 * reaches the base pager.
 */
package com.syrefen.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager as AndroidViewPager

class ViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AndroidViewPager(context, attrs) {

    var swipeEnabled: Boolean = true

    private var savedHierarchyState: SparseArray<Parcelable>? = null

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        // The same saved container is applied to every later child, not only the first one.
        savedHierarchyState?.let { child.restoreHierarchyState(it) }
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchRestoreInstanceState(container)
        savedHierarchyState = container
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        // Ignore potential IllegalArgumentException

        // React to touches only if swipes are enabled
        swipeEnabled && super.onTouchEvent(ev)
    } catch (ignore: IllegalArgumentException) {
        false
    }

    /**
     * Intercepts nothing while swipes are off, so child views keep the touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        // Ignore potential IllegalArgumentException

        // React to touches only if swipes are enabled
        swipeEnabled && super.onInterceptTouchEvent(ev)
    } catch (ignore: IllegalArgumentException) {
        false
    }

}
