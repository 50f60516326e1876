/*
 * Data the presenter reads: the current locale and the offered languages.
 */
package com.syrefen.language.ui

import com.syrefen.app.AppLocale

interface LanguageSelectorModel {
    val currentLocale: AppLocale
    val languages: List<Language>
}
