package com.syrefen.profile.ui.management

import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class ProfileManagementPresenter(
  val model: LogoutModel,
  private val router: ManagementRouter
) : ManagementPresenter {

  private val scope = ioScope()

  private var view: ManagementView? = null

  override fun attachView(view: ManagementView) {
    this.view = view
  }

  override fun onReportClick() {
    router.openReportScreen()
  }

  override fun onDeleteClick() {
    router.openDeleteScreen()
  }

  override fun onHideClick() {
    router.openHideScreen()
  }

  /**
   * Does nothing while no view is attached.
   */
  override fun onLogoutClick() {
    view?.showLogoutDialog()
  }

  /**
   * Runs on the presenter scope, so detaching the view cancels a logout that is still in progress.
   */
  override fun onLogoutConfirmed() {
    scope.launch {
      model.logout()
    }
  }

  /**
   * Clearing the view stops dialog requests. Cancelling the children stops a running logout; the
   * scope stays usable for the cached view attached again on the way back from a sub-screen.
   */
  override fun detachView() {
    view = null
    scope.coroutineContext.cancelChildren()
  }
}
