/*
 * Loads event details into an attached view and turns button clicks into model calls and router
 * navigation. attachView stores the view, then starts two coroutines on one scope: one loads the
 * state, caches it in data and renders it, and the other calls markSeen. Clicks read the cached
 * state; the login button launches registration and then routes by search-login flag, profile info
 * and favorite status. onBackPressed drops the view and cancels the running coroutines.
 */
package com.syrefen.multievent.ui.details

import android.content.Context
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.isUnauthorized
import com.syrefen.ioScope
import com.syrefen.multievent.data.Event
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import logging.Logger

internal class EventPresenter(
    private val context: Context,
    private val model: EventDetailsInteractor,
    private val router: EventRouterContract,
) : EventDetailsPresenter {
    private val scope = ioScope()
    private var view: EventDetailsView? = null
    /**
     * Set only after a non-null loadDetails result, so the login and secondary buttons do nothing
     * until loading has finished.
     */
    private var data: EventDetailsState? = null

    override fun start() {
        scope.launch { model.unregister() }
    }

    override fun attachView(view: EventDetailsView?) {
        this.view = view

        scope.launch {
            val data = model.loadDetails()
            if (data != null) {
                this@EventPresenter.data = data
                renderEvent(data)
            }
        }

        scope.launch {
            try {
                model.markSeen()
            } catch (ce: CancellationException) {
                throw ce
            } catch (t: Throwable) {
                Logger.error("Event", "Unable to load event", t)
            }
        }
    }

    override fun stop() {
        scope.launch { model.toggleFavorite() }
    }

    override fun onButtonClick(button: EventButton) {
        when (button) {
            is EventButton.LoginButton -> {
                val data = data
                if (data != null) {
                    launchOpenEvent(data)
                }
            }

            is EventButton.SecondaryButton -> shareLink(button.title)
            is EventButton.PrimaryButton -> stopLoading()
        }
    }

    override fun onBackPressed() {
        view = null
        // cancelChildren cancels the running launches but leaves the scope able to start new ones,
        // and the null view makes renderEvent and launchOpenEvent return early.
        scope.coroutineContext.cancelChildren()
    }

    private suspend fun authorizeFromSearch() {
        try {
            val profile = model.loadProfile()
            val initialized = model.canRegister()

            // Rich text takes precedence over the plain personal info
            val info = profile?.personalInfoRichText ?: profile?.personalInfo
            // The elvis operator falls back only on null, so an empty rich text wins over a filled
            // plain info and still routes to attendee info.
            if (!initialized || info.isNullOrEmpty()) {
                router.openAttendeeInfo()
            } else {
                router.openEvent()
            }
        } catch (t: Throwable) {
            Logger.warning("Event", "Unable to perform search login", t)
            // Rethrown so launchOpenEvent's catch decides: unauthorized goes to openEvent,
            // anything else shows the error state.
            throw t
        }
    }

    private fun shareLink(title: String) {
        val data = data ?: return
        // Nothing opens when there is no cached state or the event has no registration link.
        data.event.registrationLink?.let { router.openWebPage(it, title) }
    }

    private fun renderEvent(data: EventDetailsState) {
        // The state is already cached before this check, so a detached view only skips drawing.
        val view = view ?: return
        val event = data.event
        view.setTitle(event.title)
        event.backgroundUrl?.let(view::showOrganizer)
        view.showEvent(event)
        showDates(view, event)
        showLocation(view, event.place)
        view.showSubtitle(data.description)
        showTags(view, data.buttons)
    }

    private suspend fun openEvent() {
        if (!model.isFavorite()) {
            router.openWelcome()
        } else {
            model.subscribe()
        }
    }

    private fun launchOpenEvent(data: EventDetailsState) {
        // The captured view stays in use inside the coroutine even if onBackPressed later clears
        // the field.
        val view = view ?: return

        scope.launch {
            // The view is closed before any model call runs.
            view.close()

            try {
                model.register()

                if (data.isSearchLogin && model.isRegistered()) {
                    authorizeFromSearch()
                } else {
                    openEvent()
                }
            } catch (ce: CancellationException) {
                throw  ce
            } catch (t: Throwable) {
                // Covers failures from register, isRegistered and authorizeFromSearch alike.
                if (t.isUnauthorized) {
                    openEvent()
                } else {
                    Logger.error("Event", "Unable to open event", t)

                    with(view) {
                        showEmptyState()
                        showDescription(t.errorMessage(context))
                    }
                }
            }
        }
    }

    private fun showTags(view: EventDetailsView, tags: List<EventButton>) {
        view.hideLoading()

        // Loading is hidden either way; an empty button list shows the error state.
        if (tags.isNotEmpty()) {
            view.showButtons(tags)
        } else {
            view.showError()
        }
    }

    private fun showDates(view: EventDetailsView, event: Event) {
        val startDate = event.startDate
        val endDate = event.endDate
        // Dates are shown only when not hidden and both ends are present; otherwise the login
        // button is shown.
        if (!event.hideDate && startDate != null && endDate != null) {
            view.showDates(startDate, endDate)
            view.showProgress()
        } else {
            view.showLoginButton()
        }
    }

    private fun showLocation(view: EventDetailsView, location: String?) {
        // A null place shows the loading state instead of a location.
        if (location != null) {
            view.showLocation(location)
            view.showProgress()
        } else {
            view.showLoading()
        }
    }

    private fun stopLoading() {
        // Does nothing when no view is attached.
        view?.hideButtons()
    }
}
