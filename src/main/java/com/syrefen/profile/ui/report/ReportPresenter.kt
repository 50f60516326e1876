/*
 * Receives export clicks and the view's attach and detach events.
 */
package com.syrefen.profile.ui.report

interface ReportPresenter {

    fun onExportClicked()

    fun attachView(view: ReportView)

    fun detachView()
}
