/*
 * Turns model data and user taps into screen and router calls for the attendee info list. bind
 * stores the screen, calls load, then collects observeItems in the presenter's scope, showing a
 * spinner for empty lists; detach undoes all three. Field taps reach onFieldClicked, which either
 * opens a link or builds an action sheet whose rows call the router or launch an attendee lookup
 * in the same scope.
 */
package com.syrefen.attendees.ui.details.info

import android.content.ActivityNotFoundException
import com.syrefen.ioScope
import com.syrefen.ui.widget.ActionSheetDialog
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import resources.AttendeeResources
import resources.StringRes

internal class AttendeeInfoPresenter(
    private val model: AttendeeInfoModelContract,
    private val router: AttendeeInfoRouter,
) : AttendeeInfoPresenterContract {

    /**
     * Item collection and attendee lookups run here; detach cancels them.
     */
    private val scope = ioScope()
    /**
     * Null between detach and the next bind; the sheet builders return early while it is null.
     */
    private var view: AttendeeInfoScreen? = null

    override fun bind(screen: AttendeeInfoScreen) {
        view = screen

        model.load()
        model.observeItems()
            .onEach {
                // An empty list means data is not ready: an emission of [] shows the spinner,
                // while three rows hide it and show the list.
                if (it.isNotEmpty()) {
                    screen.hideLoading()
                    screen.showList()
                    screen.setItems(it)
                } else {
                    screen.hideList()
                    screen.showLoading()
                }
            }
            .launchIn(scope)
    }

    override fun detach() {
        view = null
        model.release()
        // Cancels only the scope's children, not its job, so a later bind can launch in the same
        // scope again.
        scope.coroutineContext.cancelChildren()
    }

    @Suppress("ComplexMethod")
    override fun onFieldClicked(fieldType: String, value: CharSequence) {
        // Unrecognised field types fall through and do nothing.
        when (fieldType) {
            "email" -> onEmailClicked(value.toString())
            "phone" -> onPhoneClicked(value.toString())

            "vk",
            "link",
            "facebook",
            "linkedIn",
            "twitter",
            "instagram" -> openLink(value.toString())
        }
    }

    override fun onNoteAdded(serverId: Long, title: String) {
        // The note is saved through the router with the model's event id before the model title
        // changes.
        router.saveNote(model.eventId, serverId, title)
        model.updateTitle(title)
    }

    private fun onPhoneClicked(phone: String) {
        val view = view ?: return

        val sheet = ActionSheetDialog.ActionSheetBuilder()

        sheet.addItem(
            title = StringRes.action_open_attendee,
            icon = AttendeeResources.ic_info,
        ) {
            // The lookup suspends; a null attendee opens nothing.
            scope.launch {
                model.getAttendee()?.let {
                    router.openAttendee(it)
                }
            }
        }

        // The sheet always starts with the open-attendee row; call and message are added only when
        // the router allows, giving one to three rows.
        if (router.canCall(phone)) {
            sheet.addItem(
                title = StringRes.action_call,
                icon = AttendeeResources.ic_phone,
            ) {
                // Any exception from call is caught; only ActivityNotFoundException gets the
                // no-app message.
                try {
                    router.call(phone)
                } catch (e: Exception) {
                    // The error goes to the screen bound at click time, if any
                    if (e is ActivityNotFoundException) {
                        this@AttendeeInfoPresenter.view?.showError(StringRes.error_no_app)
                    } else {
                        this@AttendeeInfoPresenter.view?.showError(StringRes.error_unknown)
                    }
                }
            }
        }

        if (router.canMessage(phone)) {
            sheet.addItem(
                title = StringRes.action_send_message,
                icon = AttendeeResources.ic_message,
            ) {
                router.sendMessage(phone)
            }
        }

        view.showSheet(sheet)
    }

    private fun onEmailClicked(email: String) {
        val view = view ?: return

        val sheet = ActionSheetDialog.ActionSheetBuilder()

        sheet.addItem(
            title = StringRes.action_open_attendee,
            icon = AttendeeResources.ic_info,
        ) {
            scope.launch {
                model.getAttendee()?.let {
                    router.openAttendee(it)
                }
            }
        }

        if (router.canEmail(email)) {
            sheet.addItem(
                title = StringRes.action_send_email,
                icon = AttendeeResources.ic_email,
            ) {
                router.sendEmail(email)
            }
        }

        view.showSheet(sheet)
    }

    private fun openLink(link: String) {
        router.openLink(link)
    }
}
