/*
 * Holds a single SAS URL string in the field sasUrl.
 */
package com.syrefen.api.mobile.entities

data class SasUrl(
    val sasUrl: String
)
