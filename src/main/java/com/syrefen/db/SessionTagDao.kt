/*
 * Declares transactional session-tag queries. It reads ids by event, session and name, reads
 * labels filtered by an id collection and a TagVisibility, and deletes tags by id.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface SessionTagDao : Transacter {
  public fun setObserver(observer: SessionTag)

  public fun selectIdsByEvent(
    eventId: Long,
    sessionId: Long,
    name: String
  ): Query<Long>

  public fun selectTagsByVisibility(
    ids: Collection<Long>,
    eventId: Long,
    name: String,
    sessionId: Long,
    id: Long,
    visibility: TagVisibility
  ): Query<SessionTagLabel>

  public fun deleteById(id: Long)
}
