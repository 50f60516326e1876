package com.syrefen.api.mobile.entities

/**
 * Pairs a one-time passcode with its verification token; neither may be null.
 */
data class AuthOtp(
    /**
     * One-time passcode.
     */
    private val otp: String,
    /**
     * Verification token.
     */
    private val verificationToken: String
)
