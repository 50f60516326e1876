/*
 * Display calls a presenter makes on the dialog: languages and current locale.
 */
package com.syrefen.language.ui

import com.syrefen.app.AppLocale

interface LanguageSelectorView {

    fun showLanguages(languages: List<Language>)

    fun showCurrentLanguage(locale: AppLocale)
}
