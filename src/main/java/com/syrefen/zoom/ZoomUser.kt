/*
 * Value holder pairing a username with an email, with equality by value.
 */
package com.syrefen.zoom

internal data class ZoomUser(
    val username: String,
    val email: String
)
