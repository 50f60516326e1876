package com.syrefen.flow

import android.view.View

// Interface for handling view lifecycle events
interface FlowViewListener {
    // Called when view is created
    fun onViewCreated(view: View)
    // Called when view is added to the hierarchy
    fun onViewAdded(view: View)
    // Called when view will disappear
    fun onViewWillDisappear(view: View)
    // Called when view has disappeared and is about to be removed
    fun onViewDisappeared(view: View)
    // Called when view is removed from the hierarchy
    fun onViewRemoved(view: View)
    // Called when view has appeared
    fun onViewAppeared(view: View)
    // Called when view is destroyed
    fun onViewDestroyed(view: View)
}
