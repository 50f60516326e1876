/*
 * Holds per-profile meeting settings: a configured flag and two alert-shown flags.
 */
package com.syrefen.meetings.data

data class MeetingsTimeSettings internal constructor(
    val profileId: Long,
    val isConfigured: Boolean,
    val isMeetingsAlertShown: Boolean,
    val isAttendeesAlertShown: Boolean,
) {
    companion object {
        /**
         * Every flag starts false, so a profile with no saved settings counts as unconfigured.
         */
        fun createDefault(profileId: Long): MeetingsTimeSettings =
            MeetingsTimeSettings(
                profileId = profileId,
                isConfigured = false,
                isMeetingsAlertShown = false,
                isAttendeesAlertShown = false,
            )
    }
}
