package com.syrefen.flow

import android.view.View

// Interface for handling view lifecycle events
interface FlowViewListener {
    // Called when view is created
    fun onViewCreated(view: View)
    // Called when view is attached to hierarchy
    fun onViewAttached(view: View)
    // Called when view will disappear
    fun onViewWillDisappear(view: View)
    // Called when view is about to be detached
    fun onViewDetaching(view: View)
    // Called when view is detached
    fun onViewDetached(view: View)
    // Called when view has appeared
    fun onViewAppeared(view: View)
    // Called when view is destroyed
    fun onViewDestroyed(view: View)
}
