/*
 * Ties RegularScheduleEventView to event items through ItemModule, passing only the event layout
 * id.
 */
package com.syrefen.ui.schedule.common.view.regular

import app.agenda.AgendaItem
import app.recycler.ItemModule
import res.LayoutIds

class RegularScheduleEventAdapter : ItemModule<RegularScheduleEventView, AgendaItem.ContentItem.EventItem>(
    LayoutIds.event
)
