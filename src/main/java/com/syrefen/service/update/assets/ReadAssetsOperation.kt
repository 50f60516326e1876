/*
 * Pairs an asset-loading step with a type that decides whether its failure propagates.
 */
package com.syrefen.service.update.assets

import kotlinx.coroutines.CoroutineScope

class ReadAssetsOperation(
    val type: Type,
    val operation: suspend CoroutineScope.() -> Unit
) {
    enum class Type {
        REQUIRED,
        OPTIONAL
    }
}
