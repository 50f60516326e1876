/*
 * Navigation step the presenter calls when an OTP request returns Success or UserExists.
 */
package com.syrefen.auth.registration

import com.syrefen.api.mobile.entities.AuthOtpResponse
import com.syrefen.auth.common.logininput.LoginInput.InputType

internal interface RegistrationRouter {
  fun navigateToOtp(login: String, inputType: InputType, response: AuthOtpResponse)
}
