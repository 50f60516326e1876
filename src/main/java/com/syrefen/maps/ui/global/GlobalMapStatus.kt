/*
 * A pin source that also streams the current map type as integers.
 */
package com.syrefen.maps.ui.global

import com.syrefen.maps.ui.common.PinSource
import kotlinx.coroutines.flow.Flow

interface GlobalMapStatus : PinSource {
    fun observeMapType(): Flow<@JvmSuppressWildcards Int>
}
