/*
 * Builds DefaultLanguageSelector popups, passing the callbacks and the cancelable flag straight
 * through.
 */
package com.syrefen.language.ui

import app.popup.Popup
import app.popup.Popup.PopupFactory

internal class LanguageSelectorFactory : PopupFactory {

    override fun create(
            onLocaleChanged: () -> Unit,
            onCancel: (() -> Unit)?,
            cancelable: Boolean
    ): Popup = DefaultLanguageSelector(onLocaleChanged, onCancel, cancelable)
}
