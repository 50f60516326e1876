/*
 * Ties RegularScheduleReportView to report items, giving ItemModule the report layout id and the
 * caller's click callback.
 */
package com.syrefen.ui.schedule.common.view.regular

import app.agenda.AgendaItem
import app.recycler.ItemModule
import res.LayoutIds

class RegularScheduleReportAdapter(
    clickAction: (AgendaItem.ContentItem.ReportItem, Int) -> Unit
) : ItemModule<RegularScheduleReportView, AgendaItem.ContentItem.ReportItem>(LayoutIds.report, clickAction)
