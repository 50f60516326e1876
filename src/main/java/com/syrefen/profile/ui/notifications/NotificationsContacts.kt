/*
 * Immutable pair of a phone number and an email address.
 */
package com.syrefen.profile.ui.notifications

data class NotificationsContacts(
    val phone: String,
    val email: String
)
