package com.syrefen.flow

import android.content.Context
import android.os.Parcelable
import android.view.View

// Base interface for view keys that can create views and provide animation preferences
interface ViewKey : Parcelable {
    /**
     * Implementations are cache map keys in ViewCacheManager, so equals and hashCode decide
     * whether a cached view is reused.
     */
    enum class Origin {
        LEFT,
        RIGHT
    }

    // Create a new view instance for this key using the given context
    fun createView(context: Context): View
    // Origin of this view; LEFT by default
    val origin: Origin get() = Origin.LEFT
    // Whether this view should be animated during transitions; true by default
    val isAnimated: Boolean get() = true
    // Whether the background is hidden while this key is on top; false by default
    val isFadingIn: Boolean get() = false
}
