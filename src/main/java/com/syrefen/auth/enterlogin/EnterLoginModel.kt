/*
 * Declares the suspending data operations the enter-login presenter relies on: pin requests,
 * premoderation confirmation and social authorization, plus clearing credentials, opening support
 * and looking up strings, where resId defaults to 0.
 */
package com.syrefen.auth.enterlogin

import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.selectmethod.social.SocialAuthMethod

internal interface EnterLoginModel {

    suspend fun requestPin(requestData: AuthPinRequest): AuthPinResponse

    suspend fun confirmPremoderation()

    suspend fun authorizeSocial(authToken: SocialAuthMethod.SocialAuthToken): PostAuthAction

    fun clearCredentials()

    fun openSupport()

    suspend fun getString(resId: Int = 0): CharSequence
}
