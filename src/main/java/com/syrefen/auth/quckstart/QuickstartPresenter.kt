/*
 * Drives the quickstart sign-in screen. attachView subscribes the view to a cached profile state
 * flow and loads the profile only when nothing is cached, while onResume reloads it every time.
 * onConfirm tracks the tap, disables the buttons, asks the model for the post-auth action and
 * hands it to actionHandler; on failure it re-enables the buttons and picks a dialog by exception
 * type. All work runs in one scope whose children detachView cancels, and requestProfile and
 * onConfirm do nothing while no view is attached.
 */
package com.syrefen.auth.quckstart

import android.content.Context
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.isUnauthorized
import com.syrefen.api.mobile.entities.QuickstartProfile
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.AuthSource
import com.syrefen.auth.common.PostAuthAction
import com.syrefen.auth.common.buildInvalidEmailDomainMessage
import com.syrefen.auth.quckstart.Quickstart.ConfirmSource
import com.syrefen.auth.service.AuthException
import com.syrefen.ioScope
import formatting.NameFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import resources.R
import java.util.concurrent.CancellationException

class QuickstartPresenter(
    private val context: Context,
    private val model: QuickstartModelContract,
    private val router: QuickstartRouter,
    private val actionHandler: (PostAuthAction) -> Unit,
    private val source: AuthSource
) : QuickstartPresenterApi {

    /**
     * Null while detached; requestProfile and onConfirm check it and skip their work when it is
     * null.
     */
    private var view: QuickstartView? = null

    /**
     * Shared by the profile collector, profile loads and confirm jobs; detachView cancels only its
     * children, so the same scope serves the next attach.
     */
    private val scope: CoroutineScope = ioScope()

    /**
     * Records the tap and returns false in every case, leaving the back press to the caller.
     */
    override fun onBackPressed(): Boolean {
        model.tracker.authNotNowTapped()
        return false
    }

    override fun onAnotherAttendeeClick() {
        model.startAnotherAttendee()
    }

    override fun onResume() {
        requestProfile()
    }

    override fun onEditClick() {
        model.openEditProfile()
    }

    override fun onConfirm(confirmSource: ConfirmSource) {
        // Captures the view attached at tap time; the coroutine keeps using that reference until
        // detachView cancels it.
        view?.let { view ->
            scope.launch {
                when (confirmSource) {
                    ConfirmSource.ENTER -> {
                        model.tracker.authSignInAsTapped()
                        view.setLoginButtonEnabled(false)
                        view.setEditButtonEnabled(false)
                        view.setAnotherAttendeeButtonEnabled(false)
                        view.hideProgress()
                        view.showRegisteredState()
                    }
                    ConfirmSource.EDIT -> {
                        model.tracker.authEditTapped()
                        view.setLoginButtonEnabled(false)
                        view.setEditButtonEnabled(false)
                        view.setAnotherAttendeeButtonEnabled(false)
                        view.hideEditProgress()
                        view.showEditProfile()
                    }
                }

                // Runs before loadPostAuthAction, so the login is tracked even when that call then
                // fails.
                model.tracker.authLoggedIn(source, AuthMethod.QUICKSTART)

                try {
                    val action = model.loadPostAuthAction()
                    actionHandler(action)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Undoes both confirm branches at once: every button is re-enabled and both
                    // progress indicators are hidden, whichever branch ran.
                    view.setLoginButtonEnabled(true)
                    view.setEditButtonEnabled(true)
                    view.setAnotherAttendeeButtonEnabled(true)
                    view.hideEditProgress()
                    view.hideProgress()

                    when (e) {
                        is AuthException.OnModeration -> {
                            // The dialog action re-checks permission in a new coroutine and opens
                            // the next screen only when checkAuthAllowed returns false.
                            view.showMessageDialog(context.getString(R.string.auth_error_on_moderation)) {
                                scope.launch {
                                    if (!model.checkAuthAllowed()) {
                                        router.openNextScreen()
                                    }
                                }
                            }
                        }
                        is AuthException.AuthNotAllowed -> {
                            // The text comes from the model rather than from a string resource.
                            view.showMessageDialog(model.getErrorMessage())
                        }
                        is AuthException.InvalidEmailDomain -> {
                            view.showMessageDialog(e.buildInvalidEmailDomainMessage(context))
                        }
                        is AuthException.UserBlocked -> {
                            view.showMessageDialog(context.getString(R.string.auth_error_blocked))
                        }
                        else -> view.showMessageDialog(e.errorMessage(context))
                    }
                }
            }
        }
    }

    override fun onClose() {
        model.tracker.authAnotherAttendeeTapped()
        router.closeScreen()
    }

    override fun attachView(view: QuickstartView) {
        this.view = view

        // StateFlow replays its current value, so a profile cached from an earlier attach is
        // rendered at once; filterNotNull skips the initial null.
        profileFlow.filterNotNull()
            .onEach { profile ->
                view.setName(NameFormatter.format(profile.firstName, profile.lastName))
                view.setImage(profile.thumbnail)
                view.setDetails(profile.company, profile.position)
                view.hideError()
                view.hideLoading()
                view.showConfirmedState()
                view.showAuthorized()
            }
            .launchIn(scope)

        // Only the first attach loads here; later attaches reuse the profile kept in profileFlow.
        if (profileFlow.value == null) {
            requestProfile()
        }
    }

    override fun detachView() {
        // Cancels the collector and any running load or confirm job before the view reference is
        // dropped.
        scope.coroutineContext.cancelChildren()
        view = null
    }

    private fun requestProfile() {
        // Success only writes profileFlow; the collector started in attachView hides the loading
        // state and fills in the view.
        view?.let { view ->
            scope.launch {
                view.hideContent()
                view.hideControls()
                view.hideError()
                view.showLoading()

                try {
                    profileFlow.value = model.loadProfile()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.e("QuickstartPresenter", "Unable to request profile: ${e.message}")

                    // Unauthorized: wait briefly, then hand over to the router
                    if (e.isUnauthorized) {
                        // Unauthorized errors skip the error state: loading stays shown for 1500
                        // ms, then the router takes over; detachView during the wait cancels the
                        // handoff.
                        delay(1500)
                        router.openProfileRetry()
                        return@launch
                    }

                    // Any other failure leaves content and controls hidden and switches loading to
                    // the error state.
                    view.hideContent()
                    view.hideControls()
                    view.hideLoading()
                    view.showError()
                }
            }
        }
    }

    /**
     * Last loaded profile, null until a load succeeds; it lives as long as the presenter, so it
     * survives detach and reattach.
     */
    private val profileFlow = MutableStateFlow<QuickstartProfile?>(null)

}
