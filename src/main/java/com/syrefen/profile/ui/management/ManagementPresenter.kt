/*
 * Declares the management screen's click handlers, bracketed by attachView and detachView calls.
 */
package com.syrefen.profile.ui.management

internal interface ManagementPresenter {

  fun attachView(view: ManagementView)

  fun onReportClick()
  fun onDeleteClick()
  fun onHideClick()
  fun onLogoutClick()

  fun onLogoutConfirmed()

  fun detachView()
}
