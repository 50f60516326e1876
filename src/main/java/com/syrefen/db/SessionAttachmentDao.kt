/*
 * Declares attachment writes: insert one row, delete by event and locale, or remove by a
 * collection of ids in toRemove.
 */
package com.syrefen.db

public interface SessionAttachmentDao : com.squareup.sqldelight.Transacter {
  public fun insertAttachment(sessionAttachment: SessionAttachment): kotlin.Unit

  public fun deleteAttachments(eventId: kotlin.Long, locale: kotlin.String): kotlin.Unit

  public fun removeAttachments(
    eventId: kotlin.Long,
    locale: kotlin.String,
    toRemove: kotlin.collections.Collection<kotlin.Long>,
  ): kotlin.Unit
}
