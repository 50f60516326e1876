/*
 * Ties RegularScheduleAdvTextView to text-advertisement items, giving ItemModule the advText
 * layout id and the caller's click callback.
 */
package com.syrefen.ui.schedule.common.view.regular

import app.agenda.AgendaItem
import app.recycler.ItemModule
import res.LayoutIds

class RegularScheduleAdvTextAdapter(
    clickAction: (AgendaItem.AdvertisementItem.TextAdvertisement, Int) -> Unit
) : ItemModule<RegularScheduleAdvTextView, AgendaItem.AdvertisementItem.TextAdvertisement>(
    LayoutIds.advText, clickAction
)
