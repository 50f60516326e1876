/*
 * Hint list is either hidden or visible with the strings to show.
 */
package com.syrefen.meetings.ui.details

sealed interface HintState {

    object Hidden : HintState

    data class Visible(

        val hints: List<String>

    ) : HintState
}
