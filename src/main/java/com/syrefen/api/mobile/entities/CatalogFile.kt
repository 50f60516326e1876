/*
 * A catalog item holding a file name and its value string.
 */
package com.syrefen.api.mobile.entities

data class CatalogFile(
    override val id: Long,
    override val order: Int,
    val name: String,
    val value: String
) : CatalogItem
