/*
 * Event registration payload whose fields are all private; phone and email may be null.
 */
package com.syrefen.api.mobile.entities

import java.io.Serializable

data class RegisterRequest(
    private val eventId: Long,
    private val firstName: String,
    private val lastName: String,
    private val phone: String?,
    private val email: String?
) : Serializable
