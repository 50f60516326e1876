/*
 * Location is either absent or present with its text and a highlight flag.
 */
package com.syrefen.meetings.ui.details

sealed interface LocationState {

    object NoLocation : LocationState

    data class NonEmpty(

        val location: String,
        val isHighlighted: Boolean

    ) : LocationState
}
