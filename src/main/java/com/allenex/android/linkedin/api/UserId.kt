/*
 * Holds the id that getUserId parses from the /me response.
 */
package com.allenex.android.linkedin.api

data class UserId(val id: String?)
