/*
 * Holder for a list of IndoorMap; the list is nullable and defaults to null.
 */
package com.syrefen.api.content.entities

data class IndoorMaps(
    val indoorMaps: List<IndoorMap>? = null
)
