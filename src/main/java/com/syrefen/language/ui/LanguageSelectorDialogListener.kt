/*
 * Callbacks a LanguageSelectorDialog sends on cancel and on a confirmed language.
 */
package com.syrefen.language.ui

import com.syrefen.app.AppLocale

interface LanguageSelectorDialogListener {
    fun onCancel(dialog: LanguageSelectorDialog)

    fun onLanguageSelected(dialog: LanguageSelectorDialog, locale: AppLocale)
}
