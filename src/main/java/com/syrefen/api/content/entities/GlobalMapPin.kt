package com.syrefen.api.content.entities

import com.google.gson.annotations.JsonAdapter
import com.syrefen.api.common.entities.ColorIntAdapter

/**
 * A pin of the outdoor map.
 */
data class GlobalMapPin(
    val id: Long? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val title: String? = null,
    val text: String? = null,
    val icon: String? = null,
    @JsonAdapter(ColorIntAdapter::class)
    val color: Int? = null
)
