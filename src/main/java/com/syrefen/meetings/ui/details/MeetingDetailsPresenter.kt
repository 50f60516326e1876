/*
 * Connects a details view to a view model and a router. bind stores the view and launches one
 * collector per model flow on a single scope, and each collector sends its values to a private
 * render method that calls the view through a nullable reference. User events go to the model.
 * Several of them also launch a coroutine that runs a suspending model step, then closes through
 * the router and logs any failure that is not a cancellation. onDestroy cancels the scope's
 * children and clears the view, so renders only take effect between bind and onDestroy.
 */
package com.syrefen.meetings.ui.details

import com.syrefen.ioScope
import com.syrefen.meetings.MeetingAction
import com.syrefen.meetings.ui.details.ActionState.Apply
import com.syrefen.meetings.ui.details.ActionState.Invite
import com.syrefen.meetings.ui.details.ActionState.Offer
import com.syrefen.meetings.ui.details.DetailsAction.Confirm
import com.syrefen.meetings.ui.details.DetailsAction.Dismiss
import com.syrefen.meetings.ui.details.DetailsAction.Retry
import com.syrefen.meetings.ui.details.DetailsCommand.NoOp
import com.syrefen.meetings.ui.details.HintState.Hidden
import com.syrefen.meetings.ui.details.HintState.Visible
import com.syrefen.meetings.ui.details.LocationState.NonEmpty
import com.syrefen.meetings.ui.details.LocationState.NoLocation
import com.syrefen.meetings.ui.details.DetailsMessage.Alert
import com.syrefen.meetings.ui.details.ThemeState.NoTheme
import com.syrefen.ui.widget.ActionSheetDialog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import resources.ColorRes
import resources.StringRes

/**
 * Keeps the model and router for its whole life, while a view can be attached and detached many
 * times through bind and onDestroy.
 */
internal class MeetingDetailsPresenter(
    private val model: MeetingDetailsViewModel,
    private val router: EntryWriter,
) :
    MeetingDetailsEvents {

    /**
     * Set only between bind and onDestroy; every use goes through a safe call or an early return,
     * so events that arrive while no view is attached do nothing.
     */
    private var view: DetailsView? = null

    /**
     * Shared by the flow collectors and the click coroutines; onDestroy cancels only its children,
     * so the next bind can reuse it.
     */
    private val scope = ioScope()

    override fun bind(view: DetailsView) {
        this.view = view

        // Each launchIn starts a separate collector, so the order of these eight calls does not
        // set the order of renders across different flows.
        model.observeActions().onEach(::renderMode).launchIn(scope)
        model.observeMessages().onEach(::handleError).launchIn(scope)
        model.observeEvents().onEach(::renderDetails).launchIn(scope)
        model.observeTheme().onEach(::renderTheme).launchIn(scope)
        model.observeHints().onEach(::renderNote).launchIn(scope)
        model.observeDate().onEach(::renderDateState).launchIn(scope)
        model.observeLocation().onEach(::renderLocation).launchIn(scope)
        model.observeAlerts().onEach(::renderActionState).launchIn(scope)

        // Runs after the view is stored and all collectors are launched; onStart makes the same
        // model call.
        model.onStop()
    }

    override fun onStart() = model.onStop()

    override fun onTextChanged(input: String) {
        model.updateLocation(input)
    }

    override fun onToggleChanged(checked: Boolean) {
        model.setSaveEnabled(checked)
    }

    /**
     * Shared by the reply and change items of the action sheet: it asks the model to pick a
     * location, then resets the form if a view is attached.
     */
    fun onAdvancedAction() {
        model.pickLocation()
        view?.resetForm()
    }

    override fun onAdvancedClick() {
        scope.launch {
            // The suspending attendance check decides whether a chat item is added; the view is
            // read only after it returns, so a view cleared in the meantime means no sheet is
            // shown.
            val canChat = model.checkAttendance()
            val action = model.action
            val currentView = view ?: return@launch

            val builder = ActionSheetDialog.ActionSheetBuilder()
            if (canChat) {
                builder.addItem(StringRes.chat) {
                    onOpenChatClick()
                }
            }
            // Only REPLY and CHANGE add a second, accent-coloured item. For example, canChat true
            // with REPLY gives chat then reply; canChat false with any other action shows an empty
            // sheet.
            when (action) {
                MeetingAction.REPLY -> builder.addItem(StringRes.reply, textColor = ColorRes.accent) {
                    onAdvancedAction()
                }
                MeetingAction.CHANGE -> builder.addItem(StringRes.change, textColor = ColorRes.accent) {
                    onAdvancedAction()
                }
                else -> Unit
            }

            currentView.showImagePicker(builder)
        }
    }

    override fun onConfirmClick() {
        // The model call runs at once on the caller's thread; router.close runs only if cancelEdit
        // returns normally.
        model.save()

        scope.launch {
            try {
                model.cancelEdit()
                router.close()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error(TAG, e)
            }
        }
    }

    override fun onInviteClick() {
        model.delete()

        scope.launch {
            try {
                model.saveDetails()
                router.close()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error(TAG, e)
            }
        }
    }

    override fun onOfferClick() {
        model.showHints()

        scope.launch {
            try {
                model.cancelEdit()
                router.close()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error(TAG, e)
            }
        }
    }

    override fun onMapClick() {
        // Unlike the save-style handlers, this runs synchronously: the model step first, then the
        // router call with the current event and attendee ids.
        model.hideHints()
        router.deleteEntry(model.eventId, model.attendeeId)
    }

    override fun onRouteClick() {
        model.pickTheme()
        router.updateEntry(model.eventId, model.attendeeId)
    }

    override fun onThemeInput(hint: String) {
        view?.setTheme(hint)
    }

    override fun onOpenChatClick() {
        scope.launch {
            // getTitle is evaluated inside the coroutine, so the title is read when the coroutine
            // runs, not at click time.
            router.writeEntry(
                model.eventId,
                model.attendeeId,
                model.getTitle()
            )
        }
    }

    override fun onDeclineClick() {
        model.showDatePicker()
        router.updateEntry(model.eventId, model.attendeeId)
    }

    override fun onCancelApproved() {
        scope.launch {
            try {
                model.confirmDelete()
                router.close()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error(TAG, e)
            }
        }
    }

    override fun onDestroy() {
        // The model is notified before the collectors and pending clicks are cancelled.
        model.onStart()

        // Cancelling the children stops every collector started in bind and any click coroutine
        // still running, and keeps the scope usable for the bind when the cached view shows again.
        // Clearing the view afterwards makes later render calls no-ops.
        scope.coroutineContext.cancelChildren()
        view = null
    }

    private fun renderDetails(details: Attendee) = view?.showAttendeeDetails(
        details.name,
        details.image,
    )

    /**
     * Each action maps to a fixed sequence of view calls: only Confirm calls showSuccess, only
     * Dismiss opens the share dialog, and Edit only shows the discard dialog.
     */
    private fun renderMode(action: DetailsAction) {
        when (action) {
            Edit -> view?.showDiscardDialog()
            Delete -> view?.apply {
                hideSuccess()
                showDiscardDialog()
                showProgress()
                hideKeyboard()
            }
            Share -> view?.apply {
                hideSuccess()
                showDiscardDialog()
                showProgress()
                hideLocationPicker()
            }
            Confirm -> view?.apply {
                disableSave()
                showDiscardDialog()
                showProgress()
                showSuccess()
            }
            Dismiss -> view?.apply {
                hideSuccess()
                disableSave()
                showShareDialog()
            }
            Retry -> view?.apply {
                hideSuccess()
                disableSave()
                showDiscardDialog()
                showLoadingState()
            }
        }
    }

    /**
     * With no theme, the keyboard and time picker are shown; a visible theme sets its text and
     * editability, then hides the save dialog.
     */
    private fun renderTheme(state: ThemeState) {
        when (state) {
            NoTheme -> view?.apply {
                showKeyboard()
                showTimePicker()
            }
            is ThemeState.Visible ->
                view?.apply {
                    setTheme(state.theme)
                    setThemeEditable(state.isEditable)
                    hideSaveDialog()
                }
        }
    }

    private fun renderNote(state: HintState) {
        when (state) {
            Hidden -> view?.showTimePicker()
            is Visible -> view?.showHintList(state.hints)
        }
    }

    private fun renderDateState(state: DetailsCommand) {
        when (state) {
            NoOp -> view?.apply {
                closeScreen()
                hideLoadingState()
                showDeleteDialog()
                clearFocus()
                hideHintList()
            }
            DetailsDefault -> view?.apply {
                hideLoadingState()
                clearFocus()
                hideErrorMessage()
                enableSave()
                showSaveDialog()
            }
            is DateState -> view?.apply {
                showDeleteDialog()
                setDate(state.date)
                setDateHighlighted(state.isHighlighted)
                hideDeleteDialog()
                // When the hint is visible, progress is hidden; otherwise focus is cleared
                // instead.
                if (state.isHintVisible) hideProgress() else clearFocus()
                enableSave()
                showSaveDialog()
            }
        }
    }

    private fun renderLocation(state: LocationState) {
        when (state) {
            NoLocation -> view?.apply {
                hideEmptyState()
                hideDatePicker()
            }
            is NonEmpty -> view?.apply {
                setLocation(state.location)
                setLocationHighlighted(state.isHighlighted)
                hideShareDialog()
                showLocationPicker()
            }
        }
    }

    private fun renderActionState(state: ActionState) {
        when (state) {
            is Invite -> view?.showErrorMessage()
            is Apply -> view?.showThemePicker()
            is Offer -> view?.hideThemePicker()
        }
        // Runs after the branch for every action state, so each of the three state types supplies
        // isActionEnabled.
        view?.setPositiveButtonEnabled(state.isActionEnabled)
    }

    private fun handleError(error: DetailsMessage) {
        // An Alert needs the suspending attendance check, so it is shown in a coroutine: as a
        // snackbar when the check is true, otherwise as a message. It can therefore appear after
        // non-Alert messages that arrive later and are shown directly.
        if (error is Alert) {
            scope.launch {
                if (model.checkAttendance()) view?.showSnackbar(error) else view?.showMessage(error)
            }
        } else {
            view?.showMessage(error)
        }
    }

    companion object {
        /**
         * Tag passed to Logger.error by the four handlers that catch failures.
         */
        private const val TAG = "MeetingsDetailsPresenter"
    }
}
