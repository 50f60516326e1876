/*
 * Wraps the reCAPTCHA client for one site key: start() obtains a handle, getToken() uses it to run
 * a login action, and stop() closes it. Until start() succeeds, getToken() returns null and stop()
 * does nothing. Failures are logged rather than thrown, while cancellation is rethrown so
 * coroutines still cancel.
 */
package com.syrefen.auth.service

import android.content.Context
import com.google.android.gms.recaptcha.Recaptcha.getClient
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await
import logging.Logger

class Recaptcha(
    private val context: Context,
    private val key: String
) {

    /**
     * Set only by a successful start(); read by getToken() and stop().
     */
    private var handle: RecaptchaHandle? = null

    suspend fun getToken(): String? {
        try {
            // Without a handle from start(), no request is made.
            val handle = handle ?: return null
            val result = getClient(context).execute(
                handle,
                RecaptchaAction(RecaptchaActionType("login"))
            ).await()

            return result.tokenResult
        } catch (exception: CancellationException) {
            throw exception
        } catch (throwable: Throwable) {
            Logger.error("Recaptcha", "Unable to get recaptcha token", throwable)
        }

        return null
    }

    suspend fun start() {
        try {
            val api = getClient(context)
            // A failed init leaves any earlier handle in place.
            handle = api.init(key).await()
        } catch (exception: CancellationException) {
            throw exception
        } catch (throwable: Throwable) {
            Logger.error("Recaptcha", "Unable to init recaptcha", throwable)
        }
    }

    suspend fun stop() {
        try {
            val handle = handle ?: return
            getClient(context).close(handle).await()
        } catch (exception: CancellationException) {
            throw exception
        } catch (throwable: Throwable) {
            Logger.error("Recaptcha", "Unable to close recaptcha handle", throwable)
        }
    }
}
