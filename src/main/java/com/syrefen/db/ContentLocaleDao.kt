/*
 * Declares reads and writes of the event-to-locale mapping. It returns SQLDelight Query objects
 * that run only when executed, and inherits transaction support from Transacter so an update and
 * an insert can be grouped.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ContentLocaleDao : Transacter {

    fun queryLocale(eventId: kotlin.Long,
                    appLocale: kotlin.String): Query<kotlin.String>

    fun updateLocale(eventId: kotlin.Long,
                     contentLocale: kotlin.String,
                     appLocale: kotlin.String)

    fun queryAppLocale(eventId: kotlin.Long): Query<kotlin.String>

    fun insertContentLocale(locale: ContentLocale)

    /**
     * The answer comes back as a Query of Boolean, so callers must execute it to read it.
     */
    fun hasLocale(eventId: kotlin.Long,
                  locale: kotlin.String): Query<kotlin.Boolean>
}
