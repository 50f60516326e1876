/*
 * Builds a clickable text view from a message's layout and label resources, passing that same
 * message back on each click.
 */
package com.syrefen.profile.ui.edit.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.syrefen.profile.ui.edit.ProfileEditMessage

internal fun createButton(
    parent: ViewGroup,
    button: ProfileEditMessage,
    clickAction: (ProfileEditMessage) -> Unit,
) = LayoutInflater.from(parent.context).inflate(button.layoutRes, parent, false).apply {
    // The layout's root must be a TextView, or this cast throws.
    this as TextView
    setText(button.labelRes)
    setOnClickListener {
        clickAction.invoke(button)
    }
}
