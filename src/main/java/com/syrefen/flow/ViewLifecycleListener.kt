package com.syrefen.flow

// Interface for handling view lifecycle events; all callbacks do nothing by default
interface ViewLifecycleListener {
    /**
     * These callbacks take no view argument, unlike FlowViewListener.
     */
    fun onViewAdded() {}

    fun onViewAppeared() {}

    fun onViewDisappeared() {}

    fun onViewDestroyed() {}

    fun onViewWillDisappear() {}
}
