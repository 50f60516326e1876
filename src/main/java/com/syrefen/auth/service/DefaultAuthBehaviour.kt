package com.syrefen.auth.service

import android.os.Parcelable
import com.syrefen.AuthNavigator
import com.syrefen.auth.AuthInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Each entry point builds a fresh AuthInfo, then passes the router's screen to traverse.
 */
abstract class DefaultAuthBehaviour : AuthService.AuthBehaviour, KoinComponent {

    private val router by inject<AuthNavigator>()

    protected abstract suspend fun buildAuthInfo(): AuthInfo

    protected abstract suspend fun traverse(parcelable: Parcelable)

    override suspend fun authByGoogle() {
        traverse(router.createRegistration(buildAuthInfo()))
    }

    /**
     * The screen uses this eventId, not necessarily the one inside AuthInfo.
     */
    override suspend fun quickstart(eventId: Long) {
        traverse(router.createForEvent(eventId, buildAuthInfo()))
    }

    override suspend fun authByLogin() {
        traverse(router.createLogin(buildAuthInfo()))
    }

    override suspend fun authByPin() {
        traverse(router.createRecovery(buildAuthInfo()))
    }
}
