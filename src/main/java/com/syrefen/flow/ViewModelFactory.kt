/*
 * ViewModelProvider factory that returns whatever the supplied lambda builds.
 */
package com.syrefen.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<VM : ViewModel>(
    private val factory: () -> VM
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; a mismatched type fails only where used.
        return factory() as T
    }
}
