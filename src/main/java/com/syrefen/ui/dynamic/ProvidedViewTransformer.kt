/*
 * Runs a transformer on a view with the provider's value, and skips the call when that value is
 * null.
 */
package com.syrefen.ui.dynamic

import android.view.View

internal class ProvidedViewTransformer<T>(
    private val provider: () -> T?,
    private val transformer: (View, T) -> Unit
) {

    fun apply(view: View, transformer: (View, T) -> Unit = this.transformer) {
        provider()?.let { transformer(view, it) }
    }
}
