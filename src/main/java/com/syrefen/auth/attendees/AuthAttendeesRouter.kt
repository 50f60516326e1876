/*
 * Navigation targets the attendees screen can leave for: PIN entry after a successful PIN
 * response, or name entry.
 */
package com.syrefen.auth.attendees

import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.auth.AuthMethod

interface AuthAttendeesRouter {

    fun openEnterPin(method: AuthMethod, request: AuthPinRequest, response: AuthPinResponse.Success)

    fun openEnterName()
}
