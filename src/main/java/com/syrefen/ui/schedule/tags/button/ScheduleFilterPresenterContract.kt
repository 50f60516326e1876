/*
 * Presenter side of the filter button: bound to a view, it receives clicks.
 */
package com.syrefen.ui.schedule.tags.button

interface ScheduleFilterPresenterContract {

    fun attach(view: FilterView)

    fun detach()

    fun onFilterClicked()
}
