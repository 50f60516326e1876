/*
 * Supplies the suspending OTP request that the presenter awaits, for a login and its input type.
 */
package com.syrefen.auth.registration

import com.syrefen.api.mobile.entities.AuthOtpResponse
import com.syrefen.auth.common.logininput.LoginInput.InputType

internal interface RegistrationModel {
  suspend fun requestOtp(login: String, inputType: InputType): AuthOtpResponse
}
