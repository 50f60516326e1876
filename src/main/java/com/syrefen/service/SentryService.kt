/*
 * Reports crashes and navigation to Sentry. Construction initializes the SDK with fixed options
 * and an app tag, and each setTraversal call adds a navigation breadcrumb. start ties the current
 * event id and its profile id to a Sentry tag and user. Both start subscriptions run in a scope
 * owned by the service, so each call to start adds another pair of subscriptions.
 */
package com.syrefen.service

import android.content.Context
import android.net.Uri
import io.sentry.protocol.User
import com.syrefen.app.EventIdStore
import com.syrefen.flow.TraversalListener
import com.syrefen.mainScope
import com.syrefen.profile.data.ProfileRepository
import flow.Traversal
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util.getDeviceId as getAppDeviceId

internal class SentryService(
    context: Context,
    private val preferences: EventIdStore,
    private val profiles: ProfileRepository
) : TraversalListener {

    private val scope = mainScope()

    init {
        SentryAndroid.init(context) { options -> configure(context, options) }
        Sentry.setTag("ev.app.id", "1043")
    }

    override fun onTraversal(traversal: Traversal) = Unit

    override fun setTraversal(traversal: Traversal) {
        val breadcrumb = Breadcrumb().apply {
            category = "navigation"
            type = "navigation"
            level = SentryLevel.INFO
            // A traversal with no origin is recorded as coming from [NoScreen].
            setData("from", traversal.origin?.toString() ?: "[NoScreen]")
            setData("to", traversal.destination.toString())
        }
        Sentry.addBreadcrumb(breadcrumb)
    }

    fun start() {
        preferences.observeCurrentEventId()
            .onEach {
                // -1 means that no event is selected
                if (it != -1L) {
                    Sentry.setTag("ev.event.id", "$it")
                } else {
                    Sentry.removeTag("ev.event.id")
                }
            }
            .launchIn(scope)

        // flatMapLatest drops the previous event's profile stream whenever the event id changes,
        // so the Sentry user follows the current event.
        preferences.observeCurrentEventId()
            .flatMapLatest { profiles.observeProfileId(it) }
            .onEach {
                // A profile id of -1 clears the Sentry user; any other id becomes the user id, for
                // example 42 gives "42".
                val user = if (it == -1L) null else User().apply {
                    id = "$it"
                }
                Sentry.setUser(user)
            }
            .launchIn(scope)
    }

    private fun configure(context: Context, options: SentryAndroidOptions) {
        options.distinctId = context.getAppDeviceId().value
        options.isEnableAutoSessionTracking = true
        options.isEnableNdk = false
        options.isAnrEnabled = false
        // The environment is the host of the API URL; if parsing throws, it is left null.
        options.setEnvironment(
            try {
                Uri.parse("https://api-mobile.example").host
            } catch (e: Throwable) {
                null
            }
        )
        options.addInAppInclude("com.allenex")
        options.addInAppInclude("com.syrefen")
    }
}
