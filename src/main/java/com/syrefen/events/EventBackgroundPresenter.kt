/*
 * Shows the current event's background on an ImageView, chaining event id to default locale to
 * settings and redrawing when any of them changes. Collection runs only while the view is
 * attached: bind starts it at once if the view is already attached and again on each later attach,
 * and detaching cancels it.
 */
package com.syrefen.events

import android.view.View
import android.widget.ImageView
import com.syrefen.app.EventIdStore
import com.syrefen.ioScope
import com.squareup.picasso.Picasso
import app.ui.util.getAvailableWindowSize
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

class EventBackgroundPresenter(
    private val preferences: EventIdStore,
    private val locales: EventLocalesStore,
    private val settings: EventSettingsStore
) {

    private val scope = ioScope()

    fun bind(view: ImageView) {
        if (view.isAttachedToWindow) {
            collectBackground(view)
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                collectBackground(view)
            }

            override fun onViewDetachedFromWindow(v: View) {
                cancelBinding()
            }
        })
    }

    private fun collectBackground(view: ImageView) {
        preferences.observeCurrentEventId()
            .flatMapLatest { eventId ->
                locales.observeDefaultLocale(eventId)
                    .flatMapLatest { locale -> settings.observeSettings(eventId, locale) }
            }
            .onEach { eventSettings ->
                eventSettings.branding?.let { view.setBackgroundColor(it.backgroundDominantColor) }

                // Cancels any load still running into this view, so an older image cannot land
                // after a newer one is requested.
                Picasso.get().cancelRequest(view)

                val context = view.context
                eventSettings.getBackgroundUrl(context)?.let {
                    Picasso.get()
                        .load(it)
                        .resize(context.getAvailableWindowSize().width, 0)
                        .onlyScaleDown()
                        .into(view)
                }
            }
            .catch { e -> Logger.e("EventBackground", "Unable to set event background", e) }
            .launchIn(scope)
    }

    /**
     * Cancelling only the children keeps the scope able to launch a new collection on the next
     * attach.
     */
    private fun cancelBinding() {
        scope.coroutineContext.cancelChildren()
    }
}
