/*
 * Links a catalog item to a group by groupId, with a private name.
 */
package com.syrefen.api.mobile.entities

data class CatalogAttendeeGroup(
    override val id: Long,
    override val order: Int,
    val groupId: Long,
    private val name: String
) : CatalogItem
