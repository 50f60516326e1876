/*
 * Contract a view drives: bind first, forward save clicks, then unbind.
 */
package com.syrefen.meetings.ui.locations.local

interface EditLocationPresenter {
    fun bind(view: EditLocationView)
    fun onSaveClick(text: String)
    fun unbind()
}
