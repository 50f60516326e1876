package app.schedule.adapters

import app.agenda.AgendaItem
import app.recycler.ItemModule
import com.clean.country.R
import com.syrefen.ui.schedule.common.view.endless.EndlessScheduleFillerView

/**
 * Filler items of the endless schedule get the endless filler row; no click action is passed.
 */
class EndlessScheduleFillerDelegate : ItemModule<EndlessScheduleFillerView, AgendaItem.ContentItem.FillerItem>(R.layout.endless_schedule_filler)
