/*
 * Plain data holder for one partner: name, image URL, optional category and link.
 */
package com.syrefen.streams.ui.streams

data class Partner(
    val name: String,
    val imageUrl: String,
    val category: String?,
    val actionUrl: String?,
)
