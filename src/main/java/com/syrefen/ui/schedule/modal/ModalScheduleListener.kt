/*
 * Presenter-side contract for the modal schedule: item clicks, filter picks, session check
 * toggles, and attaching or detaching a screen.
 */
package com.syrefen.ui.schedule.modal

import app.agenda.AgendaItem.AdvertisementItem
import app.agenda.AgendaItem.ContentItem

internal interface ModalScheduleListener {

  fun onItemClicked(item: ContentItem)

  fun onFilterSelected(item: AdvertisementItem)

  fun onSessionChecked(item: ContentItem, isChecked: Boolean)

  fun bind(view: ModalScheduleScreen)

  fun detachView()

}
