package com.allenex.android.linkedin.auth

/**
 * The OAuth permissions asked for; toString gives them space-separated, as the authorization URL
 * takes them.
 */
class CustomScope(private vararg val permissions: String) {

    override fun toString() = permissions.joinToString(" ")
}
