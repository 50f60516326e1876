package com.syrefen.attendees.ui.details

import com.syrefen.db.AttendeeVisibility
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

internal class FlatMapVisibility(private val model: AttendeeDetailsModel) {

  suspend operator fun FlowCollector<Any?>.invoke(
    visibility: AttendeeVisibility?
  ) {
    // Favorite state is only tracked when both flags are known and false.
    val enabled = (visibility?.hidden() == false) and
      (visibility?.refused() == false)

    // A null visibility or flag is not equal to false, so hidden = false with refused = null takes
    // the disabled branch.
    val flow = when (enabled) {

      false -> FavoriteState(isVisible = false, isChecked = false)
        .let(::flowOf)

      else -> model.eventAttendees
        .observeFavorite(
          eventId = model.eventId,
          attendeeId = model.attendeeId
        )
        .let {
          // flowOn moves only the upstream query and mapping onto the Dispatchers.IO context; emitAll
          // still runs in the caller's context.
          FavoriteStateFlow(it)
        }
        .flowOn(Dispatchers.IO)
    }

    emitAll(flow)
  }
}
