/*
 * Callbacks the presenter uses for progress and error messages.
 */
package com.syrefen.auth.registration

interface RegistrationView {
  fun showError(message: CharSequence)
  fun showProgress()
  fun hideProgress()
}
