/*
 * Clickable span that hands its url to the injected Navigator on a coroutine launched in
 * EmptyScope, so opening runs outside the click callback.
 */
package com.syrefen.feeds.ui.common

import android.text.style.ClickableSpan
import android.view.View
import com.syrefen.app.EmptyScope
import com.syrefen.app.Navigator
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Clickable span that opens its url through the [Navigator].
 */
class URLSpan(private val url: String) : ClickableSpan(), KoinComponent {

    /**
     * Koin's inject is lazy, so the Navigator is resolved on the first click rather than when the
     * span is built.
     */
    private val service by inject<Navigator>()

    override fun onClick(view: View) {
        EmptyScope.launch {
            try {
                service.open(view.context, url)
            } catch (ex: Throwable) {
                Logger.w("Feeds", "Unable to open url '$url' from feed post", ex)
            }
        }
    }
}
