package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner

import app.ui.tags.ViewTag

/**
 * @property storeOwner Provide [ViewModelStoreOwner] owner
 * @property extras Provide additional information
 */
class ViewModelOwner(val storeOwner: ViewModelStoreOwner, val extras: ViewTag? = null) {
    /**
     * Builds an owner with null extras; pass extras to the constructor instead.
     */
    companion object Factory {
        fun of(storeOwner: ViewModelStoreOwner): ViewModelOwner {
            return ViewModelOwner(storeOwner)
        }
    }
}
