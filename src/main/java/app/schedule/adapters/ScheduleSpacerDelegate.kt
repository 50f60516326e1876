package app.schedule.adapters

import app.agenda.AgendaItem
import app.recycler.ItemModule
import scheduleres.LayoutIds

/**
 * Event items get only the spacer layout here. The view type is Any and no click action is passed.
 */
class ScheduleSpacerDelegate : ItemModule<Any, AgendaItem.ContentItem.EventItem>(LayoutIds.scheduleSpacer)
