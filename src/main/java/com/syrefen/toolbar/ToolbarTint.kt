/*
 * Applies one ColorStateList to a toolbar and everything inside it: title text, navigation and
 * overflow icons, and any BaseMenuView. applyTint walks the view tree recursively and installs the
 * same hierarchy listener on each ViewGroup. As a result, children added later are tinted when
 * they arrive, and their own subtrees are watched as well.
 */
package com.syrefen.toolbar

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.OnHierarchyChangeListener
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import com.syrefen.toolbar.menu.BaseMenuView
import com.google.android.material.appbar.MaterialToolbar

fun tintNavigationIcon(toolbar: Toolbar, tint: ColorStateList) {
    if (toolbar is MaterialToolbar) {
        // Only the default color is used here, so the other state colors in the list are dropped.
        toolbar.setNavigationIconTint(tint.defaultColor)

    } else {
        val navigationIcon: Drawable = toolbar.navigationIcon ?: return
        // The icon is mutated before tinting so other drawables sharing its state are not
        // recolored; wrap may return the same drawable or a new wrapper.
        val wrappedIcon = DrawableCompat.wrap(navigationIcon.mutate())
        // The wrapper replaces the icon only when it is a new object and the icon is not a
        // LayerDrawable, so a LayerDrawable icon stays in place.
        if (navigationIcon !== wrappedIcon && navigationIcon !is LayerDrawable) {
            toolbar.navigationIcon = wrappedIcon
        }
        DrawableCompat.setTintList(
            wrappedIcon,
            tint,
        )
        // On M and older, the drawable is invalidated explicitly so the new tint is redrawn.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            wrappedIcon.invalidateSelf()
        }
    }
}

fun tintOverflowIcon(toolbar: Toolbar, tint: ColorStateList) {
    val overflowIcon = toolbar.overflowIcon ?: return
    val wrappedIcon = DrawableCompat.wrap(overflowIcon.mutate())
    // The wrapper is installed only when wrap returned a new object; otherwise the tint is set on
    // the toolbar's current overflow icon directly.
    if (overflowIcon !== wrappedIcon) {
        toolbar.overflowIcon = wrappedIcon
    }
    DrawableCompat.setTintList(
        wrappedIcon,
        tint,
    )
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
        wrappedIcon.invalidateSelf()
    }
}

private fun applyTint(view: View, tint: ColorStateList, onHierarchyChangeListener: OnHierarchyChangeListener?) {
    if (view is Toolbar) {
        view.setTitleTextColor(
            tint,
        )
        tintNavigationIcon(
            view,
            tint,
        )
        tintOverflowIcon(
            view,
            tint,
        )
    } else {
        // Views that are neither a Toolbar nor a BaseMenuView get no tint themselves, but their
        // children are still visited.
        if (view is BaseMenuView) {
            view.setTint(tint)
        }
    }

    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            applyTint(
                view.getChildAt(i),
                tint,
                onHierarchyChangeListener,
            )
        }

        // This replaces any hierarchy listener the ViewGroup already had.
        view.setOnHierarchyChangeListener(onHierarchyChangeListener)
    }
}

/**
 * One listener instance carrying the tint is shared by every ViewGroup in the tree.
 */
fun tintToolbar(toolbar: Toolbar, tint: ColorStateList) {
    applyTint(
        toolbar,
        tint,
        TintHierarchyListener(tint) as OnHierarchyChangeListener,
    )
}

/**
 * Helps to apply tints when views are added to the toolbar's children.
 */
private class TintHierarchyListener(
    private val tint: ColorStateList,
) : OnHierarchyChangeListener {

    /**
     * A newly added child is tinted and its subtree gets this same listener, so later additions
     * deeper down are tinted too.
     */
    override fun onChildViewAdded(parent: View, child: View) {
        applyTint(
            child,
            tint,
            this,
        )
    }

    override fun onChildViewRemoved(parent: View, child: View) = Unit
}
