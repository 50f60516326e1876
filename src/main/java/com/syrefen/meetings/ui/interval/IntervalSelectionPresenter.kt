/*
 * Actions the layout calls on its presenter. bind and unbind run as the view appears and
 * disappears.
 */
package com.syrefen.meetings.ui.interval

import java.util.Date

internal interface IntervalSelectionPresenter {

    fun load()

    fun onSelectionChanged(selectedStart: Date, selectedEnd: Date)

    fun onRemoveClick()

    fun onSaveClick(selectedStart: Date, selectedEnd: Date)

    fun bind(view: IntervalSelectionView)

    fun unbind()
}
