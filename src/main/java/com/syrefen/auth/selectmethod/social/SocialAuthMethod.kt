/*
 * Defines the sign-in contract for one provider: callers bind and unbind around use and forward
 * activity results, and the outcome reaches a listener as a token, an error or a cancel.
 */
package com.syrefen.auth.selectmethod.social

import android.content.Intent

/**
 * Performs social authentication with a single provider
 */
interface SocialAuthMethod {

    interface SocialAuthListener {
        fun onSuccess(token: SocialAuthToken)
        fun onError(error: Throwable)
        fun onCancel()
    }

    data class SocialAuthToken(val token: String, val type: String, val userId: String, val email: String?)

    fun bind()
    fun unbind()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
