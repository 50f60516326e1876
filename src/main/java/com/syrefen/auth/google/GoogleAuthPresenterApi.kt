/*
 * Declares the presenter calls the Google sign-in view makes for lifecycle, activity results,
 * clicks, token delivery and back presses.
 */
package com.syrefen.auth.google

import android.content.Intent
import com.syrefen.auth.selectmethod.social.SocialAuthMethod

interface GoogleAuthPresenterApi {
    fun onStart()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onStop()
    fun bind(view: GoogleAuthScreen)
    fun onAuthClicked()
    fun onAuthSuccess(token: SocialAuthMethod.SocialAuthToken)
    fun unbind()
    fun onBackPressed(): Boolean
}
