/*
 * Sealed set of three action modes, Apply, Offer and Invite, each carrying only whether its action
 * is enabled.
 */
package com.syrefen.meetings.ui.details

sealed interface ActionState {

    val isActionEnabled: Boolean

    data class Apply(
        override val isActionEnabled: Boolean
    ) : ActionState

    data class Offer(
        override val isActionEnabled: Boolean
    ) : ActionState

    data class Invite(
        override val isActionEnabled: Boolean
    ) : ActionState

}
