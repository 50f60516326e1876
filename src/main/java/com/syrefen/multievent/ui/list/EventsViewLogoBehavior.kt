/*
 * CoordinatorLayout behavior that scales a child in step with the AppBarLayout's vertical offset.
 * onLayoutChild records the child's top padding, content height and the parent width once the
 * child has a height. onDependentViewChanged then turns the app bar's top into a scale fraction.
 * The three values are saved and restored with instance state, so scaling can run before the next
 * layout pass.
 */
package com.syrefen.multievent.ui.list

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

@Keep
internal class EventsViewLogoBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    private var topPadding = 0
    private var contentHeight = 0
    private var parentWidth = 0

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean = dependency is AppBarLayout

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // While the child has no height yet, false is returned so CoordinatorLayout lays it out
        // itself, and the stored values are left unchanged.
        if (child.height > 0) {
            parent.onLayoutChild(child, layoutDirection)
            topPadding = child.paddingTop
            contentHeight = child.height - child.paddingBottom - child.paddingTop
            parentWidth = parent.width

            return true
        }

        return false
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Until a layout has recorded a height, a zero contentHeight skips scaling and avoids
        // dividing by zero.
        if (contentHeight > 0) {
            // The fraction is 1 when the app bar's top is 0 and falls as the top goes negative,
            // e.g. a contentHeight of 200 with top -50 gives 0.75, and top -200 gives 0.
            val fraction = (contentHeight + dependency.top) * 1f / contentHeight

            // pivotY = topPadding × (1 − fraction), e.g. 0 at full size, and 10 for a top padding
            // of 40 at fraction 0.75. pivotX is centered on the parent's width rather than the
            // child's.
            child.pivotY = topPadding - topPadding * fraction
            child.pivotX = parentWidth / 2f

            child.scaleY = fraction
            child.scaleX = fraction

            return true
        }

        return false
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: View): Parcelable {
        return SavedState(topPadding, contentHeight, parentWidth)
    }

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: View, state: Parcelable) {
        if (state is SavedState) {
            topPadding = state.topPadding
            contentHeight = state.contentHeight
            parentWidth = state.parentWidth
        } else {
            super.onRestoreInstanceState(parent, child, state)
        }
    }

    private class SavedState(
        val topPadding: Int,
        val contentHeight: Int,
        val parentWidth: Int
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The write order must match the read order in createFromParcel.
            out.writeInt(topPadding)
            out.writeInt(contentHeight)
            out.writeInt(parentWidth)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
