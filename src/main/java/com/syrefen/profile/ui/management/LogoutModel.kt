/*
 * Lets the presenter run a logout as one suspending call.
 */
package com.syrefen.profile.ui.management

internal interface LogoutModel {

  suspend fun logout()
}
