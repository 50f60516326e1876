/*
 * Stores per-event flags for anonymous questions in EventPreferences: whether anonymous mode is
 * on, and whether each of the two tooltips has been shown. Every read and write is keyed by the
 * event id plus one of three private key strings held in the companion object.
 */
package com.syrefen.ui.session.questions

import com.syrefen.events.EventPreferences

internal class AnonymousPreferences(private val preferences: EventPreferences) {

    fun isAnonymousTooltipEnabledShown(eventId: Long): Boolean {
        return preferences.getBoolean(
            eventId,
            StateKeys.IS_ANONYMOUS_TOOLTIP_ENABLED_SHOWN,
            false
        )
    }

    fun isAnonymousTooltipDisabledShown(eventId: Long): Boolean {
        return preferences.getBoolean(
            eventId,
            StateKeys.IS_ANONYMOUS_TOOLTIP_DISABLED_SHOWN,
            false
        )
    }

    /**
     * Defaults to true, so an event with no stored value counts as anonymous.
     */
    fun isAnonymousEnabled(eventId: Long): Boolean {
        return preferences.getBoolean(
            eventId,
            StateKeys.IS_ANONYMOUS_ENABLED,
            true
        )
    }

    fun setAnonymousEnabled(eventId: Long, isEnabled: Boolean) {
        preferences.putBoolean(
            eventId,
            StateKeys.IS_ANONYMOUS_ENABLED,
            isEnabled
        )
    }

    /**
     * Writes only true, and nothing in this class resets a tooltip flag, whose read default is
     * false.
     */
    fun markAnonymousTooltipEnabledShown(eventId: Long) {
        preferences.putBoolean(
            eventId,
            StateKeys.IS_ANONYMOUS_TOOLTIP_ENABLED_SHOWN,
            true
        )
    }

    fun markAnonymousTooltipDisabledShown(eventId: Long) {
        preferences.putBoolean(
            eventId,
            StateKeys.IS_ANONYMOUS_TOOLTIP_DISABLED_SHOWN,
            true
        )
    }

    companion object StateKeys {
        private const val IS_ANONYMOUS_ENABLED = "anonymous_enabled"
        private const val IS_ANONYMOUS_TOOLTIP_ENABLED_SHOWN =
            "anonymous_tooltip_enabled_shown"
        private const val IS_ANONYMOUS_TOOLTIP_DISABLED_SHOWN =
            "anonymous_tooltip_disabled_shown"
    }
}
