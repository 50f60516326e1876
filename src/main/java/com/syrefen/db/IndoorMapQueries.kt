/*
 * Declares insert, delete and lazy query of indoor map records, with each delete and query scoped
 * to one event and content locale.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface IndoorMapQueries : Transacter {

    fun insertRecord(record: IndoorMapRecord)

    fun deleteRecord(eventId: kotlin.Long,
                     contentLocale: kotlin.String)

    fun queryRecord(eventId: kotlin.Long,
                    contentLocale: kotlin.String): Query<IndoorMapListItem>
}
