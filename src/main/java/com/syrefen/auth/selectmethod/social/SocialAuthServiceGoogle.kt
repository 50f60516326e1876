/*
 * Runs Google sign-in through the Play Services client and reports the result to a
 * SocialAuthListener. The constructor decodes the server client id, builds the sign-in client from
 * it and registers an activity-result launcher. signIn signs out, then starts the sign-in intent
 * through that launcher. handleSignInResult reads the returned account and reports a success, an
 * error or a cancel. The SocialAuthMethod hooks do nothing here, because the result arrives
 * through the launcher callback.
 */
package com.syrefen.auth.selectmethod.social

import services.activityService
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.syrefen.decryptBase64
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.Logger
import java.util.concurrent.CancellationException

class SocialAuthServiceGoogle(
        clientId: String,
        context: Context,
        private val lifecycleOwner: LifecycleOwner,
        private val listener: SocialAuthMethod.SocialAuthListener
) : SocialAuthMethod {

    /**
     * Any decoding failure is logged and leaves an empty id, which stops the client below from
     * being built.
     */
    private val serverClientId = try {
        clientId.decryptBase64()
    } catch (e: Exception) {
        Logger.error("SocialAuthServiceGoogle", "Unable to decrypt clientId!", e)
        ""
    }

    /**
     * The client asks for an ID token issued for the server client id, plus email, id and profile;
     * it is null when no id is available.
     */
    private val googleSignInClient: GoogleSignInClient? = if (serverClientId.isNotEmpty()) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .requestId()
                .requestProfile()
                .build()
        GoogleSignIn.getClient(context, gso)
    } else null

    /**
     * The launcher is registered with a lifecycle owner, so the registry requires this object to
     * be created before that owner reaches STARTED. Results from this launcher are passed to
     * handleSignInResult.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> = context.activityService.activity.activityResultRegistry.register(
            "auth.google.signin",
            lifecycleOwner,
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleSignInResult(result)
    }

    /**
     * Both hooks are empty because the launcher, not the host, delivers the activity result.
     */
    override fun bind() {
    }

    override fun unbind() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun signIn() {
        // An empty or undecodable id fails right away, without starting any UI.
        if (serverClientId.isEmpty() || googleSignInClient == null) {
            listener.onError(IllegalStateException("serverClientId is not set"))
            return
        }

        lifecycleOwner.lifecycleScope.launch {
            // Signing out first means each attempt starts with no account already signed in.
            googleSignInClient.signOut().await()
            signInLauncher.launch(googleSignInClient.signInIntent)
        }
    }

    private fun handleSignInResult(result: ActivityResult) {
        lifecycleOwner.lifecycleScope.launch {
            try {
                // await suspends until the task finishes, and a failed task throws here (for
                // example an ApiException), which the catch blocks below handle.
                val account: GoogleSignInAccount = GoogleSignIn.getSignedInAccountFromIntent(result.data).await()

                val token = account.idToken
                val id = account.id
                val email = account.email

                // The token and the id are required, but the email may be null and is passed on as
                // it is.
                if (token.isNullOrEmpty()) {
                    listener.onError(IllegalStateException("Token is missing"))
                    return@launch
                }

                if (id.isNullOrEmpty()) {
                    listener.onError(IllegalStateException("User ID is missing"))
                    return@launch
                }

                listener.onSuccess(
                        SocialAuthMethod.SocialAuthToken(
                                token = token,
                                type = "google",
                                userId = id,
                                email = email
                        )
                )
            } catch (e: CancellationException) {
                // Coroutine cancellation is also a java.util.concurrent.CancellationException, so
                // a cancelled lifecycle scope ends up here as a cancel.
                listener.onCancel()
            } catch (e: Throwable) {
                // ApiException is logged as a warning with its status, and any other failure is
                // logged as an error.
                if (e is ApiException) {
                    val status: Status = e.status
                    val statusCode: Int = e.statusCode
                    Logger.warn("GoogleAuth", "Unsuccessful GoogleAuth: status = $status, statusCode = $statusCode")
                } else {
                    Logger.error("GoogleAuth", "Unsuccessful GoogleAuth", e)
                }
                // When the user backs out, resultCode is RESULT_CANCELED and the account lookup
                // fails, so the attempt is reported as a cancel rather than an error.
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    listener.onCancel()
                } else {
                    listener.onError(e)
                }
            }
        }
    }

}
