/*
 * Holder for session ratings; the list is nullable and defaults to null.
 */
package com.syrefen.api.mobile.entities

data class SessionRatings(
    val ratings: List<SessionRating>? = null
)
