/*
 * Routes the user after sign-in by replacing the whole Flow history. Each method keeps
 * info.successRoute as the base and, except close, pushes one destination on top, always moving
 * forward. The destination is welcome, personal info in onboarding mode, or welcome registration;
 * close leaves just the success route.
 */
package com.syrefen.auth.common

import android.content.Context
import com.syrefen.ProfileNavigator
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.welcome.WelcomeKey
import com.syrefen.auth.welcome.WelcomeRegistrationKey
import com.syrefen.profile.PersonalInfoMode
import flow.Direction
import flow.Flow
import flow.historyOf
import flow.history
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DefaultPostAuthRouter(
    private val context: Context,
    private val info: AuthInfo
) : AuthRouter, KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so a missing binding fails at that call and not
     * at construction.
     */
    private val navigator by inject<ProfileNavigator>()

    override fun showWelcome() {
        Flow.get(context).setHistory(history {
            pushAll(info.successRoute)
            push(WelcomeKey(info.eventId))
        }, Direction.FORWARD)
    }

    override fun showInfo(showWelcome: Boolean) {
        val key = navigator.createPersonalInfo(info.eventId, PersonalInfoMode.ONBOARDING, showWelcome)

        Flow.get(context).setHistory(history {
            pushAll(info.successRoute)
            push(key)
        }, Direction.FORWARD)
    }

    override fun showRegistration(login: WelcomeRegistrationKey.LoginIdentifier) {
        Flow.get(context).setHistory(history {
            pushAll(info.successRoute)
            push(WelcomeRegistrationKey(info.eventId, login))
        }, Direction.FORWARD)
    }

    override fun close() {
        Flow.get(context).setHistory(historyOf(info.successRoute), Direction.FORWARD)
    }
}
