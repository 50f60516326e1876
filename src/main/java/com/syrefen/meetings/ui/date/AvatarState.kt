/*
 * Tells whether an avatar is shown, and carries its possibly null value when it is.
 */
package com.syrefen.meetings.ui.date

sealed interface AvatarState {
    object Hidden : AvatarState

    data class Visible(val avatar: String?) : AvatarState
}
