package com.syrefen.meetings.ui.intervals

import com.brarotix.adapter.g_2

interface IntervalsSettingsView {

    fun showProgress()

    fun hideProgress()

    fun showContent()

    fun hideContent()

    fun showPlaceholder()

    fun showSaveButton()

    fun hideKeyboard()

    fun showError()

    fun selectDay(selectedDayPosition: Int)

    /**
     * Takes the same g_2 list type that IntervalsModel.daysFlow emits, so emitted lists pass
     * straight in.
     */
    fun setDays(items: List<g_2>)

    fun setIntervalsContent(items: List<g_2>)

    fun showDatePicker()

    fun showTimePicker()

    fun showCloseConfirmation()

    fun showSaveProgress()
}
