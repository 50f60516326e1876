/*
 * Holder for a list of IndoorMapInfo; the list is nullable and defaults to null.
 */
package com.syrefen.api.content.entities

data class IndoorMapCollection(
    val infos: List<IndoorMapInfo>? = null
)
