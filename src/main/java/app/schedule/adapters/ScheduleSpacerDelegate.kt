package app.schedule.adapters

import app.agenda.AgendaItem
import app.recycler.ItemModule
import com.syrefen.ui.schedule.common.view.endless.EndlessScheduleEventView
import scheduleres.LayoutIds

/**
 * Event items get the spacer layout, whose root is an endless event row; no click action is passed.
 */
class ScheduleSpacerDelegate : ItemModule<EndlessScheduleEventView, AgendaItem.ContentItem.EventItem>(LayoutIds.scheduleSpacer)
