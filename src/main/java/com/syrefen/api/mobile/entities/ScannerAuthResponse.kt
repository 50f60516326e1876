/*
 * Groups an event's numeric and public ids with a token, as mutable fields.
 */
package com.syrefen.api.mobile.entities

data class ScannerAuthResponse(
    @JvmField
    var eventId: Long,
    @JvmField
    var eventPublicId: String,
    @JvmField
    var token: String
)
