/*
 * Reads, deletes and inserts content version rows keyed by event and locale, with the transactions
 * its Transacter base provides.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.util.Date

interface ContentVersionQueries : Transacter {
  fun selectVersion(eventId: Long, contentLocale: String): Query<Date>

  fun delete(
    eventId: Long,
    contentLocale: String
  )

  fun insert(contentVersion: ContentVersion)
}
