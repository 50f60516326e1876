/*
 * Display callbacks the presenter invokes while loading and saving location text.
 */
package com.syrefen.meetings.ui.locations.local

interface EditLocationView {
    fun enableSave()
    fun showProgress()
    fun hideProgress()
    fun hideLoader()
    fun setText(text: String)
}
