/*
 * Owns a ViewModelStore that is created on first access and then returned on every later call.
 */
package com.syrefen.flow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FlowViewModelStoreOwner : ViewModelStoreOwner {

    private val store: ViewModelStore by lazy {
        ViewModelStore()
    }

    override val viewModelStore get() = store
}
