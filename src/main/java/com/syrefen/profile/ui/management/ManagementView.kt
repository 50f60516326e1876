/*
 * Lets the presenter ask the screen for a logout confirmation dialog.
 */
package com.syrefen.profile.ui.management

internal interface ManagementView {

  fun showLogoutDialog()
}
