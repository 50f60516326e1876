/*
 * A callable that maps a post-auth action to a router call, with the target depending on where
 * auth started.
 */
package com.syrefen.auth.common

import com.syrefen.auth.AuthSource

class PostAuthActionHandler(private val source: AuthSource,
                            private val router: AuthRouter) : (PostAuthAction) -> Unit {

    private fun handle(action: PostAuthAction) {
        // Opening an event, searching events or the profile count as an event context.
        val isEventContext = source == AuthSource.EVENT_OPEN
                || source == AuthSource.EVENT_SEARCH
                || source == AuthSource.PROFILE

        when (action) {
            // Event contexts return to welcome; other sources close auth, and any other action is
            // ignored.
            PostAuthAction.SHOW_WELCOME ->
                if (isEventContext) router.showWelcome() else router.close()
            PostAuthAction.SHOW_INFO ->
                router.showInfo(isEventContext)
            else -> Unit
        }
    }

    override fun invoke(action: PostAuthAction) = handle(action)
}
