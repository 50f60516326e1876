/*
 * Requests a one-time password through the injected MobileAuthApi. It turns the input type into an
 * email or phone request.
 */
package com.syrefen.auth.registration

import com.syrefen.api.MobileAuthApi
import com.syrefen.api.mobile.entities.AuthOtpRequest
import com.syrefen.api.mobile.entities.AuthOtpResponse
import com.syrefen.auth.common.logininput.LoginInput
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthRegistrationModel : RegistrationModel, KoinComponent {

    /**
     * Koin resolves the API lazily on first access.
     */
    private val api: MobileAuthApi by inject()

    override suspend fun requestOtp(login: String, type: LoginInput.InputType): AuthOtpResponse {
        // withContext suspends the caller until the request returns. The call runs on the context
        // given by Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            api.requestOtp(
                when (type) {
                    LoginInput.InputType.LOGIN -> AuthOtpRequest.Email(login)
                    LoginInput.InputType.PHONE -> AuthOtpRequest.Phone(login)
                }
            )
        }
    }
}
