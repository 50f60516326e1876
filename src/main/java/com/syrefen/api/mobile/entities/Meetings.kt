/*
 * Holder for a list of meetings; the list is nullable and defaults to null.
 */
package com.syrefen.api.mobile.entities

data class Meetings(
    val meetings: List<Meeting>? = null
)
