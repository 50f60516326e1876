/*
 * Registration and closing logic for the request-pin screen, built on services injected through
 * Koin. register turns the user's name and a single contact into a RegisterRequest. It sends the
 * request on the IO dispatcher and then clears cached data for the event. confirm and
 * confirmPremoderation pass the AuthInfo on to CloseAuthUseCase.
 */
package com.syrefen.auth.requestpin

import android.content.Context
import com.syrefen.api.MobileAuthApi
import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.api.mobile.entities.RegisterRequest
import com.syrefen.api.mobile.entities.RegisterResponse
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.AuthName
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.service.update.EventUpdater
import analytics.AnalyticsEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AuthRequestPinModel(
        private val context: Context,
        private val info: AuthInfo,
        private val name: AuthName) :
        AuthRequestPinModelContract, KoinComponent {

    /**
     * Koin resolves these lazily on first use, not when the model is built.
     */
    private val updateService: EventUpdater by inject()

    private val apiService: MobileAuthApi by inject()

    private val closeAuthUseCase: CloseAuthUseCase by inject()

    private val settings: AnalyticsEvents by inject()

    /**
     * Runs on the caller's thread, unlike the two suspend methods.
     */
    override fun confirm() = closeAuthUseCase.closeWithInfo(context, info)

    override suspend fun register(contact: AuthProfile.Contact) = withContext(Dispatchers.IO) {

        val request = RegisterRequest(
                eventId = info.eventId,
                firstName = name.firstName,
                lastName = name.lastName,
                phone = contact.takeIf { it.type == AuthProfile.Contact.Type.PHONE }?.value,
                email = contact.takeIf { it.type == AuthProfile.Contact.Type.EMAIL }?.value
        )
        // apply returns the response unchanged. clearEvent runs only after register returns, so a
        // thrown error goes to the caller and leaves the event cache alone.
        apiService.register(request).apply {
            updateService.clearEvent(info.eventId)
        }
    }

    override suspend fun confirmPremoderation() {
        withContext(Dispatchers.IO) {

            closeAuthUseCase.confirmPremoderation(context, info)
        }
    }
}

/**
 * Lets the presenter depend on these three operations rather than on the concrete model.
 */
internal interface AuthRequestPinModelContract {

    suspend fun register(contact: AuthProfile.Contact): RegisterResponse

    suspend fun confirmPremoderation()
    fun confirm()
}
