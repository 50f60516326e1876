/*
 * The one way out of this screen, to pin entry.
 */
package com.syrefen.auth.requestpin

import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse

internal interface AuthRequestPinRouter {
    fun openPinScreen(request: AuthPinRequest, response: AuthPinResponse.Success)
}
