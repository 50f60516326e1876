package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner

import androidx.savedstate.SavedStateRegistryOwner

/**
 * @property storeOwner Provide [ViewModelStoreOwner] owner
 * @property extras Provide additional information
 */
class ViewModelOwner(val storeOwner: ViewModelStoreOwner, val extras: SavedStateRegistryOwner? = null) {
    /**
     * Builds an owner with null extras; pass extras to the constructor instead.
     */
    companion object Factory {
        fun from(storeOwner: ViewModelStoreOwner): ViewModelOwner {
            return ViewModelOwner(storeOwner)
        }
    }
}
