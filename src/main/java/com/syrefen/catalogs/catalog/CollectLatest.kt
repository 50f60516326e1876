/*
 * Forwards each group id list observed for the event id into this collector.
 */
package com.syrefen.catalogs.catalog

import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

public suspend fun FlowCollector<List<Long>>.collectLatest(profiles: ProfileRepository, it: Any?) {
  // Throws ClassCastException unless the argument is a Number.
  val eventId = (it as Number).toLong()
  emitAll(profiles.observeGroupIds(eventId))
}
