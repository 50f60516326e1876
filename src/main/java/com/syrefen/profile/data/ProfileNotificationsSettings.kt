/*
 * Holds the SMS, email and push flags for one profile within one event.
 */
package com.syrefen.profile.data

data class ProfileNotificationsSettings(
    val eventId: Long,
    val profileId: Long,
    val sms: Boolean,
    val email: Boolean,
    val push: Boolean
)
