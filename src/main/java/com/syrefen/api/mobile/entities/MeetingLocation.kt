/*
 * Holds a location's id, name and table name, all nullable.
 */
package com.syrefen.api.mobile.entities

data class MeetingLocation(
    val id: Long? = null,
    val name: String? = null,
    val tableName: String? = null
)
