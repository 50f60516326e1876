package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter

/**
 * The answer to an event search, told apart by its status.
 */
@JsonAdapter(EventSearchResultDeserializer::class)
sealed interface EventSearchResult {

    data class Success(
        val items: List<EventSearchItem> = emptyList()
    ) : EventSearchResult

    object CaptchaRequired : EventSearchResult

    object Unknown : EventSearchResult
}
