/*
 * Closed set of event detail buttons, each pairing a title with a ButtonColors color; only
 * LoginButton sets isHighlighted, and the other two keep the false default.
 */
package com.syrefen.multievent.ui.details

import resources.ButtonColors

internal sealed class EventButton(
    val title: String,
    val color: Int,
    val isHighlighted: Boolean = false
) {

    class PrimaryButton(title: String) : EventButton(title, ButtonColors.PRIMARY)
    class SecondaryButton(title: String) : EventButton(title, ButtonColors.SECONDARY)
    class LoginButton(title: String) :
        EventButton(title, ButtonColors.PRIMARY, isHighlighted = true)
}
