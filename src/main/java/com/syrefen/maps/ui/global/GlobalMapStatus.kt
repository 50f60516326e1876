package com.syrefen.maps.ui.global

import com.syrefen.maps.ui.common.PinSource
import kotlinx.coroutines.flow.d_2

interface GlobalMapStatus : PinSource {
    fun observeCount(): d_2<@JvmSuppressWildcards Int>
}
