/*
 * Filters the fixed language catalogue down to the configured tags and orders it so the
 * default-locale language comes first.
 */
package com.syrefen.language.ui

import com.syrefen.app.AppLocale
import java.util.Locale

class LanguageSelectorModelImpl(
        override val currentLocale: AppLocale,
        private val supportedLanguages: Set<String>
) : LanguageSelectorModel {

    // Puts the language matching the default locale first
    private class LocaleComparator : Comparator<Language> {
        override fun compare(o1: Language, o2: Language): Int {
            // The arguments are swapped so that true sorts before false; the stable sort keeps
            // catalogue order for all other languages.
            return compareValues(o2.locale.locale == Locale.getDefault(), o1.locale.locale == Locale.getDefault())
        }
    }

    override val languages: List<Language>

    init {
        val supported = mutableListOf<Language>()
        for (language in Language.ALL) {
            // Tags absent from Language.ALL are ignored, so the result can be empty.
            if (supportedLanguages.contains(language.locale.tag)) {
                supported.add(language)
            }
        }
        languages = supported.sortedWith(LocaleComparator())
    }
}
