/*
 * Ties RegularScheduleAdvImageView to image-advertisement items, giving ItemModule the advImage
 * layout id and the caller's click callback.
 */
package com.syrefen.ui.schedule.common.view.regular

import app.agenda.AgendaItem
import app.recycler.ItemModule
import res.LayoutIds

class RegularScheduleAdvImageAdapter(
    clickAction: (AgendaItem.AdvertisementItem.ImageAdvertisement, Int) -> Unit
) : ItemModule<RegularScheduleAdvImageView, AgendaItem.AdvertisementItem.ImageAdvertisement>(
    LayoutIds.advImage, clickAction
)
