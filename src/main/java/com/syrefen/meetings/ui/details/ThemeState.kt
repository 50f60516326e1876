/*
 * Theme is either absent or shown with its text and an editability flag.
 */
package com.syrefen.meetings.ui.details

sealed interface ThemeState {

    object NoTheme : ThemeState

    data class Visible(

        val theme: String,
        val isEditable: Boolean

    ) : ThemeState
}
