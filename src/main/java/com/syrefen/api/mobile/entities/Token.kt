package com.syrefen.api.mobile.entities

/**
 * The user token that a successful sign-in hands back.
 */
data class Token(
    val value: String
)
