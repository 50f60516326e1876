/*
 * Turns an OTP response into navigation. The login string and input type become a Login, the
 * response becomes a LoginState, and both go into an AuthEnterOtpKey that is set on the Flow
 * looked up from the context.
 */
package com.syrefen.auth.registration

import android.content.Context
import com.syrefen.api.mobile.entities.AuthOtpResponse
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.logininput.LoginInput.InputType
import com.syrefen.auth.enterotp.AuthEnterOtpKey
import com.syrefen.auth.enterotp.Login
import com.syrefen.auth.enterotp.LoginState
import flow.Flow

internal class AuthRegistrationRouter(
  private val context: Context,
  private val authInfo: AuthInfo
) : RegistrationRouter {

  private val flow: Flow
    get() = Flow.get(context)

  override fun navigateToOtp(login: String, inputType: InputType, response: AuthOtpResponse) {
    val flow = this.flow
    val loginType = when (inputType) {
      InputType.LOGIN -> Login.Email(login)
      InputType.PHONE -> Login.Phone(login)
    }
    // Only Success, which carries its verification token, and UserExists lead anywhere; any other
    // response returns without navigating.
    val loginState = when (response) {
      is AuthOtpResponse.Success -> LoginState.NewUser(response.verificationToken)
      AuthOtpResponse.UserExists -> LoginState.Existing
      else -> return
    }

    flow.set(AuthEnterOtpKey(authInfo, loginType, loginState))
  }

}
