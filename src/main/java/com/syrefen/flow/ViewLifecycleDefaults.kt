package com.syrefen.flow

/**
 * What a view does at each step of its lifecycle unless it overrides the step: nothing. A view
 * that overrides a step and keeps the default calls these.
 */
object ViewLifecycleDefaults {

    fun onViewAdded(listener: ViewLifecycleListener) {}

    fun onViewAppeared(listener: ViewLifecycleListener) {}

    fun onViewWillDisappear(listener: ViewLifecycleListener) {}

    fun onViewDisappeared(listener: ViewLifecycleListener) {}

    fun onViewDestroyed(listener: ViewLifecycleListener) {}
}

fun handleViewAdded(listener: ViewLifecycleListener) = ViewLifecycleDefaults.onViewAdded(listener)

fun handleViewWillDisappear(listener: ViewLifecycleListener) = ViewLifecycleDefaults.onViewWillDisappear(listener)

fun handleViewDestroyed(listener: ViewLifecycleListener) = ViewLifecycleDefaults.onViewDestroyed(listener)
