package com.syrefen.auth.google

import android.content.Intent
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.common.state.AuthDescription
import com.syrefen.auth.selectmethod.social.SocialAuthMethod
import kotlinx.coroutines.flow.Flow

/**
 * Presenter-side source of Google sign-in state; authorize turns a token into the next step.
 */
interface GoogleAuthModel {
    fun onStart()
    fun onStop()
    suspend fun hasProfile(): Boolean
    suspend fun getInvalidCredentialsMessage(): CharSequence
    val state: Flow<AuthDescription>
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onBackPressed()
    suspend fun authorize(token: SocialAuthMethod.SocialAuthToken): PostAuthAction
    fun resetAuthState()
}
