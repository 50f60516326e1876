/*
 * Screen events and view attach and detach calls a quickstart presenter must handle.
 */
package com.syrefen.auth.quckstart

import com.syrefen.auth.quckstart.Quickstart.ConfirmSource

interface QuickstartPresenterApi {
    fun onAnotherAttendeeClick()

    fun onResume()

    fun onEditClick()

    fun onConfirm(confirmSource: ConfirmSource)

    fun onClose()

    fun attachView(view: QuickstartView)

    fun detachView()

    fun onBackPressed(): Boolean
}
