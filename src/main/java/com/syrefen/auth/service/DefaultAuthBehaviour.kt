/*
 * Turns each sign-in outcome into a screen: every callback builds a fresh AuthInfo, gets the
 * matching screen from the injected navigator and passes it to the subclass's traverse.
 */
package com.syrefen.auth.service

import android.os.Parcelable
import com.syrefen.AuthNavigator as ScreenNavigator
import com.syrefen.auth.AuthInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class DefaultAuthBehaviour : AuthNavigator.AuthBehaviour, KoinComponent {

    /**
     * This is com.syrefen.AuthNavigator under an alias; the unqualified AuthNavigator in the
     * supertype names another type.
     */
    private val router by inject<ScreenNavigator>()

    protected abstract suspend fun createAuthInfo(): AuthInfo

    protected abstract suspend fun traverse(parcelable: Parcelable)

    override suspend fun onGoogleRegistration() {
        traverse(router.createRegistration(createAuthInfo()))
    }

    override suspend fun onProfileAvailable(profileId: Long) {
        traverse(router.createForEvent(profileId, createAuthInfo()))
    }

    override suspend fun onLoginRequired() {
        traverse(router.createLogin(createAuthInfo()))
    }

    override suspend fun onProfileMissing() {
        traverse(router.createRecovery(createAuthInfo()))
    }
}
