/*
 * Writes and deletes attachment rows for the session attachment DAO. Each method runs one
 * statement with positional parameters bound in column order, then notifies the session details
 * DAO's attachment queries so they re-run. Deletes are scoped to an event and locale pair, and
 * removeAttachments also spares the listed server ids.
 */
package com.syrefen.db.coredb

import com.syrefen.db.SessionAttachment
import com.syrefen.db.SessionAttachmentDao
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class SessionAttachmentQueriesImpl(
  private val database: com.syrefen.db.coredb.CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), SessionAttachmentDao {
  override fun insertAttachment(sessionAttachment: SessionAttachment) {
    // INSERT OR REPLACE makes a row that conflicts on a unique or primary key replace the stored
    // one instead of failing. The nine values must follow the table's column order.
    driver.execute(-519628633, """
    |INSERT OR REPLACE
    |INTO sessionAttachment
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
          bindLong(1, sessionAttachment.serverId)
          bindLong(2, sessionAttachment.eventId)
          bindString(3, sessionAttachment.locale)
          bindLong(4, sessionAttachment.sessionId)
          bindLong(5, sessionAttachment.size)
          bindString(6, sessionAttachment.title)
          bindString(7, sessionAttachment.mime)
          bindString(8, sessionAttachment.url)
          // isExternal is stored as 1 for true and 0 for false.
          bindLong(9, if (sessionAttachment.isExternal) 1L else 0L)
        }
    // The session details attachment queries re-run after each write.
    notifyQueries(-519628633, { database.sessionDetailsDao.attachmentQueries })
  }

  override fun deleteAttachments(eventId: Long, locale: String) {
    driver.execute(-1168649400, """
    |DELETE
    |FROM sessionAttachment
    |WHERE eventId = ?
    |AND locale = ?
    """.trimMargin(), 2) {
          bindLong(1, eventId)
          bindString(2, locale)
        }
    notifyQueries(-1168649400, { database.sessionDetailsDao.attachmentQueries })
  }

  override fun removeAttachments(
    eventId: Long,
    locale: String,
    keepAttachments: Collection<Long>
  ) {
    // Builds one placeholder per kept id for the NOT IN list.
    val keepAttachmentsIndexes = createArguments(count = keepAttachments.size)
    // No statement identifier is passed because the SQL text varies with the number of kept ids.
    // The parameter count is that number plus two, for the event and locale.
    driver.execute(null, """
    |DELETE
    |FROM sessionAttachment
    |WHERE eventId = ?
    |AND locale = ?
    |AND serverId NOT IN $keepAttachmentsIndexes
    """.trimMargin(), keepAttachments.size + 2) {
          bindLong(1, eventId)
          bindString(2, locale)
          // kept ids follow the two fixed parameters
          keepAttachments.forEachIndexed { index, keepAttachment ->
            bindLong(3 + index, keepAttachment)
          }
        }
    notifyQueries(2100702849, { database.sessionDetailsDao.attachmentQueries })
  }
}
