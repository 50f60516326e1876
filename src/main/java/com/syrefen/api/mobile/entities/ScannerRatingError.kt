/*
 * Wraps a single error string; the companion constants name known error strings so callers can
 * compare error with them instead of literals.
 */
package com.syrefen.api.mobile.entities

data class ScannerRatingError(
    @JvmField
    var error: String
) {

    companion object {
        const val MANUAL_RATING_DISABLED = "manualChargeRuleIsTurnedOff"
        const val NOT_ENOUGH_RATING = "notEnoughRating"
        const val ATTENDEE_NOT_AUTHORIZED = "attendeeNotAuthorized"
        const val ATTENDEE_NOT_FOUND = "attendeeNotFound"
        const val GAMIFICATION_DISABLED = "gamificationIsTurnedOff"
    }
}
