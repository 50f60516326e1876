/*
 * Contract the registration view calls around its window lifecycle and on next clicks.
 */
package com.syrefen.auth.registration

import com.syrefen.auth.common.logininput.LoginInput.InputType

interface RegistrationPresenter {
  fun attachView(view: RegistrationView)
  fun detachView()
  fun onNextClicked(login: String, inputType: InputType)
}
