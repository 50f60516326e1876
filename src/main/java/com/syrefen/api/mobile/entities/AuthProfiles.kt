/*
 * Wraps a list of profiles, which stays null when items is absent.
 */
package com.syrefen.api.mobile.entities

class AuthProfiles {
    val items: List<AuthProfile>? = null
}
