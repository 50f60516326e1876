/*
 * Holds localized app text in nested sections, each optional. Every field is nullable and defaults
 * to null, so a parsed source that lacks a section or key leaves it null rather than failing.
 */
package com.syrefen.app

data class AppStrings(
    val terms: Terms? = null,
    val events: Events? = null,
    val eventsSearch: EventsSearch? = null,
    val advertisement: Advertisement? = null,
) {
    /**
     * Terms text and link labels; the Boolean flag is also nullable, so absent means neither true
     * nor false.
     */
    data class Terms(
        val title: String? = null,
        val text: String? = null,
        val link: String? = null,
        val isDefault: Boolean? = null,
        val acceptPolicyText: String? = null,
        val policyLinkText: String? = null,
    )

    data class Events(
        val searchHint: String? = null,
        val placeholder: String? = null,
        val past: String? = null,
    )

    data class EventsSearch(
        val placeholder: String? = null,
    )

    data class Advertisement(
        val landingUrl: String? = null,
    )
}
