package com.syrefen.ui.dynamic

import android.view.View

/**
 * Applies a value (a colour, a theme or a text) to a view. A layout names a class of this type as
 * a custom setter of a dynamic attribute.
 */
typealias DynamicValueTransformer<T> = (View, T) -> Unit
