/*
 * Stores whether the privacy policy was accepted, and when, in AppPreferences under two separate
 * keys. It also builds the acceptance prompt, the policy link title and the policy URL from the
 * server-driven terms strings, falling back to local string resources. loadPolicyText depends on
 * loadPolicyTextOrDefault for the event-specific URL, and that method reads event branding from
 * the settings and locale stores. Each suspend lookup switches to the IO dispatcher and wraps its
 * work in runCatching.
 */
package com.syrefen.privacy.data

import com.clean.country.R

import android.content.Context
import androidx.core.net.toUri
import com.syrefen.app.AppStringsProvider
import com.syrefen.app.AppPreferences
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps policy acceptance in AppPreferences. The text and URL lookups run on the IO dispatcher and
 * return resource fallbacks on failure, so only cancellation escapes them.
 */
class DefaultPrivacyPolicyRepository(
    private val preferences: AppPreferences,
    private val strings: AppStringsProvider,
    private val settings: EventSettingsStore,
    private val locales: EventLocalesStore,
) : PrivacyStorage {

    /**
     * Reads false until markAccepted has written the flag.
     */
    override fun isAccepted(): Boolean = preferences.getBoolean(KEY_ACCEPTED, false)

    /**
     * The date is stored as epoch milliseconds. The -1 default, and any zero or negative value,
     * map to null, so a stored value of 0 reads back as no date.
     */
    override fun getAcceptanceDate(): Date? = preferences.getLong(KEY_ACCEPTANCE_DATE, -1L).takeIf { it > 0 }?.let(::Date)

    /**
     * Only sets the flag and writes no date, so isAccepted can be true while getAcceptanceDate is
     * still null until setAcceptanceDate runs.
     */
    override fun markAccepted() {
        preferences.putBoolean(KEY_ACCEPTED, true)
    }

    override fun setAcceptanceDate(date: Date) {
        // Writes the value in epoch milliseconds, which getAcceptanceDate returns only when it is
        // positive.
        preferences.setLong(KEY_ACCEPTANCE_DATE, date.time)
    }

    /**
     * Returns the text asking the user to accept the privacy policy, with the
     * policy link pointing at the URL for the given [eventId]. Falls back to the
     * local resource text when the server-driven strings have none or loading fails.
     */
    override suspend fun loadPolicyText(
        context: Context,
        eventId: Long,
    ): String = withContext(Dispatchers.IO) {
        runCatching {
            // When there is no event, only the literal empty anchor is filled in, with the
            // resource URL plus the locale fragment. Text whose anchor already has an href is
            // returned unchanged.
            if (eventId == NO_EVENT_ID) {
                val onboarding = strings.getStrings().terms
                val text = onboarding?.acceptPolicyText?.replace(
                    "<a href=\"\">",
                    "<a href=\"${
                        context.getString(R.string.privacy_policy_url)
                            .toUri().buildUpon()
                            .fragment(context.getString(R.string.privacy_policy_locale))
                    }\">",
                ).orEmpty()

                // Null or empty server text falls back to the resource template, formatted with
                // the server link or, when that is empty, the resource URL with the locale
                // fragment.
                text.takeIf { it.isNotEmpty() } ?: context.getString(R.string.privacy_policy_accept_text).format(
                    onboarding?.link.orEmpty().ifEmpty {
                        context.getString(R.string.privacy_policy_url)
                            .toUri().buildUpon()
                            .fragment(context.getString(R.string.privacy_policy_locale))
                            .toString()
                    },
                )
            } else {
                val onboarding = strings.getStrings().terms
                val link = onboarding?.link

                // Swaps the anchor whose href equals the server link (an empty href when the link
                // is null) for the event URL. Text without that exact anchor stays as it is.
                val text = onboarding?.acceptPolicyText?.replace(
                    "<a href=\"${link.orEmpty()}\">",
                    "<a href=\"${loadPolicyTextOrDefault(context, eventId)}\">",
                )

                // Null or empty text falls back to the resource template, formatted with the event
                // URL.
                text.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.privacy_policy_accept_text).format(
                    loadPolicyTextOrDefault(context, eventId),
                )
            }
        }.getOrElse {
            // Rethrowing keeps coroutine cancellation from being turned into fallback text.
            if (it is CancellationException) throw it
            // Any other failure formats the template with the resource URL and locale fragment and
            // ignores the server link.
            context.getString(R.string.privacy_policy_accept_text).format(
                context.getString(R.string.privacy_policy_url)
                    .toUri().buildUpon()
                    .fragment(context.getString(R.string.privacy_policy_locale))
                    .toString(),
            )
        }
    }

    override suspend fun loadPolicyTitle(context: Context): String = withContext(Dispatchers.IO) {
        runCatching {
            val onboarding = strings.getStrings().terms
            val title = onboarding?.policyLinkText
            // A missing title and an empty title both give the local label.
            title?.ifEmpty { context.getString(R.string.privacy_policy_label) }
                ?: context.getString(
                    R.string.privacy_policy_label,
                )
        }.getOrElse {
            if (it is CancellationException) throw it
            context.getString(R.string.privacy_policy_label)
        }
    }

    /**
     * Returns the privacy policy URL for the given [eventId]. When the server-driven
     * terms are marked as default and the event has a branding title, that title is
     * passed as the `eventName` query parameter. Falls back to the local resource URL.
     */
    override suspend fun loadPolicyTextOrDefault(
        context: Context,
        eventId: Long,
    ): String = withContext(Dispatchers.IO) {
        runCatching {
            val onboarding = strings.getStrings().terms
            // The settings and locale stores are only queried for a real event id.
            val brandingTitle = if (eventId == NO_EVENT_ID) {
                null
            } else {
                settings.getSettings(
                    eventId,
                    locales.getDefaultLocale(eventId),
                ).branding?.title
            }

            // Both conditions are needed. For example, isDefault true with no branding title takes
            // the else branch and adds no eventName.
            val isDefaultAcceptPolicy =
                onboarding?.isDefault == true && brandingTitle != null

            if (isDefaultAcceptPolicy) {
                // A null or empty server link falls back to the resource URL. Uri.Builder then
                // encodes the title as the eventName query value and sets the locale fragment.
                val policyLink = onboarding?.link?.ifEmpty {
                    context.getString(R.string.privacy_policy_url)
                } ?: context.getString(R.string.privacy_policy_url)

                policyLink
                    .toUri()
                    .buildUpon()
                    .appendQueryParameter("eventName", brandingTitle)
                    .fragment(context.getString(R.string.privacy_policy_locale))
                    .toString()
            } else {
                // The elvis binds looser than the call chain, so a non-empty server link is
                // returned as is. Only the resource URL gets the locale fragment.
                onboarding?.link?.ifEmpty { null } ?: context.getString(R.string.privacy_policy_url)
                    .toUri().buildUpon()
                    .fragment(context.getString(R.string.privacy_policy_locale))
                    .toString()
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            context.getString(R.string.privacy_policy_url)
                .toUri().buildUpon()
                .fragment(context.getString(R.string.privacy_policy_locale))
                .toString()
        }
    }

    companion object {
        private const val KEY_ACCEPTED = "accepted"
        private const val KEY_ACCEPTANCE_DATE = "acceptance_date"

        /**
         * Sentinel compared against the event id in loadPolicyText and loadPolicyTextOrDefault to
         * mean no event.
         */
        private const val NO_EVENT_ID = -1L
    }
}
