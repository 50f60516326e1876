/*
 * Calls the presenter makes to render the screen: loading, error and success states, the day
 * title, the slots, the selection and whether save is enabled.
 */
package com.syrefen.meetings.ui.interval

import java.util.Date

internal interface IntervalSelectionView {

    fun showSuccess()

    fun setSelectedInterval(items: List<Date>, start: Date, end: Date)

    fun showUnselected()

    fun showSelected()

    fun showLoading()

    fun showError()

    fun setDay(day: Date)

    fun setInterval(items: List<Date>)

    fun setSaveButtonEnabled(enabled: Boolean)
}
