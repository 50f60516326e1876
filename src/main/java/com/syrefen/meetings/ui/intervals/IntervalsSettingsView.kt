package com.syrefen.meetings.ui.intervals

import com.brarotix.adapter.ModularItem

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
     * Takes the same ModularItem list type that IntervalsModel.daysFlow emits, so emitted lists pass
     * straight in.
     */
    fun setDays(items: List<ModularItem>)

    fun setIntervalsContent(items: List<ModularItem>)

    fun showDatePicker()

    fun showTimePicker()

    fun showCloseConfirmation()

    fun showSaveProgress()
}
