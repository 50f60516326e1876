/*
 * Carries a required verification token and optional first and last names.
 */
package com.syrefen.api.mobile.entities

data class OtpRegisterRequest(
    val verificationToken: String,
    val firstName: String?,
    val lastName: String?
)
