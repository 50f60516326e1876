/*
 * Pairs a flag image resource with an AppLocale and holds the fixed catalogue of seven selectable
 * languages.
 */
package com.syrefen.language.ui

import app.popup.ImageRes
import com.syrefen.app.AppLocale

/**
 * Application supported languages and region presentation data.
 */
data class Language(

        val image: Int,

        val locale: AppLocale
) {
    /**
     * The order of ALL is kept for every language except the default-locale one, which the model
     * moves first; a configured tag missing here is never offered.
     */
    companion object {
        /**
         * A list of supported languages.
         */
        val ALL = listOf(
                Language(ImageRes.flagEnUs, AppLocale("en-US")),
                Language(ImageRes.flagRuRu, AppLocale("ru-RU")),
                Language(ImageRes.flagDeDe, AppLocale("de-DE")),
                Language(ImageRes.flagFrFr, AppLocale("fr-FR")),
                Language(ImageRes.flagUkUa, AppLocale("uk-UA")),
                Language(ImageRes.flagKkKz, AppLocale("kk-KZ")),
                Language(ImageRes.flagBgBg, AppLocale("bg-BG"))
        )
    }
}
