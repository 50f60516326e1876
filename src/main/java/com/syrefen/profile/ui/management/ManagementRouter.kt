/*
 * Opens the hide, report and delete sub-screens for a profile.
 */
package com.syrefen.profile.ui.management

internal interface ManagementRouter {

  fun openHideScreen()
  fun openReportScreen()
  fun openDeleteScreen()
}
