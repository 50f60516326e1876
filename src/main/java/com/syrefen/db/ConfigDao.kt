/*
 * Declares a transactional query that reads config values as Strings by server id.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ConfigDao : Transacter {
  public fun setObserver(observer: EventPublicId)

  public fun selectConfigValue(serverId: Long): Query<String>
}
