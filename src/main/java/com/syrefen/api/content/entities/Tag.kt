/*
 * Holds a tag's fields; with no SerializedName, JSON keys match the Kotlin property names, and
 * ColorIntAdapter converts color.
 */
package com.syrefen.api.content.entities

import com.syrefen.api.common.entities.ColorIntAdapter
import com.google.gson.annotations.JsonAdapter

data class Tag(
    val id: Long? = null,
    val name: String? = null,
    @JsonAdapter(ColorIntAdapter::class) val color: Int? = null,
    val visibilityFlag: Int? = null
)
