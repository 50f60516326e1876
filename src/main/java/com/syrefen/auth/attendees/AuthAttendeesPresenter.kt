/*
 * Drives the attendee-selection screen. bind pushes a header plus one item per model profile to
 * the view and sets the sign-up button from the model's pin requirement. Tapping a profile
 * requests a pin through the model, then either routes to pin entry or shows a message that
 * depends on the response type. Coroutines run in one scope from ioScope. unbind cancels that
 * scope and drops the view reference.
 */
package com.syrefen.auth.attendees

import android.content.Context
import app.auth.R
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.isTooManyRequests
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.auth.AuthMethod
import com.syrefen.ioScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.CancellationException

class AuthAttendeesPresenter(
    private val context: Context,
    private val model: AuthAttendeesModelContract,
    private val router: AuthAttendeesRouter
) : AttendeesPresenterContract {

    /**
     * Shared by every launch in this presenter; unbind cancels its context job, which stops the
     * pin request and the sign-up button check.
     */
    private val scope = ioScope()

    private var view: AuthAttendeesViewContract? = null

    /**
     * Runs only from the action of the premoderation message. The sign-up call runs in the scope
     * and nothing here handles its result.
     */
    private fun onConfirmPremoderation() {
        scope.launch { model.signUp() }
    }

    override fun onRefreshClicked() {
        model.clear()
    }

    override fun onSignUpClicked() {
        // The tap is recorded on pinInput before routing, and the same happens for profile taps at
        // their own step.
        model.pinInput.authNotInListTapped()
        router.openEnterName()
    }

    override fun onProfileClicked(item: AuthProfile) {
        // A tap while no view is bound returns here, before anything is recorded on pinInput.
        val itemView = view ?: return

        model.pinInput.authExistingUserSelected()

        val contact = item.contact
        // Without a contact no pin can be sent, so the error is shown at once and no request is
        // made.
        if (contact == null) {
            Logger.d(TAG, "Selected attendee doesn't have any contacts. Show error message")
            val messageResId = R.string.auth_error_no_contact

            itemView.showMessage(context.getString(messageResId), null)
            return
        }

        // itemView is captured, so this coroutine keeps using the same view even if unbind later
        // clears the field; cancellation from unbind is what stops it.
        scope.launch {
            try {
                // Progress stays visible on Success while pin entry opens. Every other branch and
                // the generic catch hide it before showing a message.
                itemView.setProgressVisible(true)

                val attendeeId = AuthPinRequest.AttendeeId(item.attendeeId)
                val pinResponse = model.submitPin(attendeeId)

                when (pinResponse) {
                    is AuthPinResponse.Success -> {
                        // This when is used as a value and has only these two branches, so EMAIL
                        // and PHONE are the contact types it must cover.
                        val method = when (pinResponse.contact.type) {
                            AuthProfile.Contact.Type.EMAIL -> AuthMethod.USER_FOUND_WITH_EMAIL
                            AuthProfile.Contact.Type.PHONE -> AuthMethod.USER_FOUND_WITH_PHONE
                        }
                        router.openEnterPin(method, attendeeId, pinResponse)
                    }
                    is AuthPinResponse.Premoderation -> {
                        itemView.setProgressVisible(false)
                        // The message gets an action here, unlike the others, and that action
                        // triggers sign-up through onConfirmPremoderation.
                        itemView.showMessage(context.getString(R.string.auth_signup_pending)) {
                            onConfirmPremoderation()
                        }
                    }
                    is AuthPinResponse.NoContact -> {
                        itemView.setProgressVisible(false)
                        itemView.showMessage(context.getString(R.string.auth_error_no_contact), null)
                    }
                    is AuthPinResponse.Deleted -> {
                        itemView.setProgressVisible(false)
                        itemView.showMessage(context.getString(R.string.auth_error_deleted), null)
                    }
                    is AuthPinResponse.Blocked -> {
                        itemView.setProgressVisible(false)
                        itemView.showMessage(context.getString(R.string.auth_error_blocked), null)
                    }
                    is AuthPinResponse.Unknown -> {
                        itemView.setProgressVisible(false)
                        itemView.showMessage(context.getString(R.string.error_api), null)
                    }
                }
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so that unbinding is not shown as an error. This catch
                // must come before the Throwable catch, which would otherwise swallow it.
                throw ex
            } catch (ex: Throwable) {
                Logger.w(TAG, "Unable to request pin: " + ex.message)

                itemView.setProgressVisible(false)
                // Rate limiting gets its own message; every other failure uses the message that
                // errorMessage derives from the exception.
                val errorMessage = if (ex.isTooManyRequests) {
                    context.getString(R.string.auth_error_too_many_requests)
                } else {
                    ex.errorMessage(context)
                }
                itemView.showMessage(errorMessage, null)
            }
        }
    }

    override fun bind(view: AuthAttendeesViewContract) {
        this.view = view
        // The header always comes first, then profiles in the model's order. With no profiles,
        // only the header is listed.
        val items = buildList {
            add(AuthAttendeesHeaderItem())
            addAll(model.profiles.map { AuthAttendeeItem(it) })
        }
        view.apply {
            setItems(items)
            // This runs in a coroutine, so the button's visibility is set after the items are.
            // Sign-up shows only when the model reports that no pin is required.
            scope.launch {
                setSignUpButtonVisible(!model.isPinRequired())
            }
        }
    }

    override fun unbind() {
        // Cancels the job of the scope's context, if it has one
        scope.coroutineContext.cancel()
        view = null
    }

    override fun onBackPressed(): Boolean {
        // Never consumes the back press; this screen handles none itself.
        return false
    }

    companion object {
        private const val TAG = "AuthAttendees"
    }
}
