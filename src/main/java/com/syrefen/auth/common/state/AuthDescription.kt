/*
 * Holds a nullable title and text pair for authorization content.
 */
package com.syrefen.auth.common.state

data class AuthDescription(
    val title: String?,
    val text: String?
)
