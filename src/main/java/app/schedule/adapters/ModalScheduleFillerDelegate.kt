package app.schedule.adapters

import app.agenda.AgendaItem
import app.recycler.ItemModule
import com.syrefen.ui.schedule.common.view.modal.ModalScheduleFillerView
import scheduleres.LayoutIds

/**
 * A delegate for the adapter responsible for handling filler items in the schedule (ModalScheduleFillerView).
 */
class ModalScheduleFillerDelegate : ItemModule<ModalScheduleFillerView, AgendaItem.ContentItem.FillerItem>(LayoutIds.modalScheduleFiller)
