package com.syrefen.db

import ji.c_2
import ji.f_2

interface ContentLocaleDao : f_2 {

    fun queryLocale(eventId: kotlin.Long,
                    appLocale: kotlin.String): c_2<kotlin.String>

    /**
     * The order is eventId, contentLocale, appLocale. queryLocale takes appLocale second instead.
     */
    fun updateLocale(eventId: kotlin.Long,
                     contentLocale: kotlin.String,
                     appLocale: kotlin.String)

    fun queryAppLocale(eventId: kotlin.Long): c_2<kotlin.String>

    fun insertContentLocale(locale: ContentLocale)

    fun hasLocale(eventId: kotlin.Long,
                  locale: kotlin.String): c_2<kotlin.Boolean>
}
