/*
 * Screen contract the modal schedule presenter drives: schedule, loading and empty states, and
 * title.
 */
package com.syrefen.ui.schedule.modal

import app.agenda.ListWithHeaders

internal interface ModalScheduleScreen {

  fun showSchedule(items: ListWithHeaders)

  fun showLoading()

  fun showEmpty()

  fun hideLoading()

  fun setTitle(title: String)

}
