/*
 * Carries the scanner secret as a mutable public JVM field.
 */
package com.syrefen.api.mobile.entities

data class ScannerAuthRequest(
    @JvmField
    var secret: String
)
