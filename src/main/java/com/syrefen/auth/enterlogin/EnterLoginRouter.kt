/*
 * Navigation the presenter triggers: forwarding a pin request with its response, or going back.
 */
package com.syrefen.auth.enterlogin

import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse

internal interface EnterLoginRouter {

    fun onPinResponse(requestData: AuthPinRequest, response: AuthPinResponse)

    fun goBack()
}
