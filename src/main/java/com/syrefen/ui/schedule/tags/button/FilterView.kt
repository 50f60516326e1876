/*
 * Operations a presenter uses to show, hide and label the filter button.
 */
package com.syrefen.ui.schedule.tags.button

interface FilterView {

    fun hide()

    fun show()

    fun hideContent()

    fun showContent()

    fun setLabel(label: String)
}
