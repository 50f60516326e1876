package com.syrefen.ui.dynamic

/**
 * Both lambdas have empty bodies, so this transformer does nothing.
 */
val emptyValue = ProvidedViewTransformer<Unit>({}, {})
