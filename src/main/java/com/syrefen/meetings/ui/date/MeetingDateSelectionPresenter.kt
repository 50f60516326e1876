/*
 * Binds a date-selection view to its model. attach stores the view, starts one collector per model
 * flow in the shared scope so each emission is rendered on the view, then calls model.clear().
 * Day, time, unavailable-dates and refresh actions are forwarded straight to the model. confirm
 * runs model.start, model.refresh and router.close in that order inside the same scope. detach
 * stops the model, cancels the running coroutines and drops the view.
 */
package com.syrefen.meetings.ui.date

import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MeetingDateSelectionPresenter(
    private val model: MeetingDateSelectionModelContract,
    private val router: MeetingDateSelectionRouter
) : MeetingDateSelectionPresenterContract {

    /**
     * This is null while detached. Every render call goes through ?., so an emission that arrives
     * with no view attached is ignored.
     */
    private var view: MeetingDateSelectionViewContract? = null

    /**
     * The attach collectors and the confirm coroutine both run here, so detach can cancel all of
     * them through this scope's children.
     */
    private val scope = ioScope()

    private fun renderName(attendee: AttendeeInfo) {
        view?.setName(attendee.name)
    }

    private fun renderDays(days: List<CalendarDay>) {
        view?.setDays(days)
    }

    private fun renderEvent(avatar: AvatarState) {
        // Hidden clears the selection, and Visible passes its avatar to showCalendarHint.
        when (avatar) {
            AvatarState.Hidden -> view?.clearSelection()
            is AvatarState.Visible -> view?.showCalendarHint(avatar.avatar)
        }
    }

    private fun renderState(state: MeetingDateSelection.State) {
        // SUCCESS and EMPTY both call stopLoading and hideLoading. The two error states hide
        // loading and show the toolbar before showing their own error. LOADING calls stopLoading
        // before showLoading.
        when (state) {
            MeetingDateSelection.State.SUCCESS -> {
                view?.hideLoading()
                view?.stopLoading()
                view?.showToolbar()
                view?.showContent()
            }
            MeetingDateSelection.State.LOADING -> {
                view?.stopLoading()
                view?.showLoading()
            }
            MeetingDateSelection.State.SERVER_ERROR -> {
                view?.hideLoading()
                view?.showToolbar()
                view?.showError()
            }
            MeetingDateSelection.State.LOADING_ERROR -> {
                view?.hideLoading()
                view?.showToolbar()
                view?.showNetworkError()
            }
            MeetingDateSelection.State.EMPTY -> {
                view?.hideLoading()
                view?.stopLoading()
                view?.hideContent()
                view?.showToolbar()
                view?.showPlaceholder()
            }
        }
    }

    private fun renderStatus(status: MeetingDateSelection.Status) {
        // Confirmation is enabled for the available and unavailable statuses and disabled only for
        // the two meeting-scheduled ones. Every status except the two available ones shows its
        // hint.
        when (status) {
            MeetingDateSelection.Status.AVAILABLE,
            MeetingDateSelection.Status.AVAILABLE_CURRENT_MEETING -> {
                view?.hideHint()
                view?.enableConfirmation()
            }

            MeetingDateSelection.Status.UNAVAILABLE,
            MeetingDateSelection.Status.UNAVAILABLE_BY_USER,
            MeetingDateSelection.Status.UNAVAILABLE_BY_ATTENDEE -> {
                view?.showHint(status)
                view?.enableConfirmation()
            }

            MeetingDateSelection.Status.MEETING_SCHEDULED_BY_USER,
            MeetingDateSelection.Status.MEETING_SCHEDULED_BY_ATTENDEE -> {
                view?.showHint(status)
                view?.disableConfirmation()
            }
        }
    }

    private fun renderTimes(times: List<TimeSlot>) {
        view?.setTime(times)
    }

    private fun renderUnavailableDates(dates: MeetingDateSelection.UnavailableDates) {
        // ALWAYS_VISIBLE hides the button, while VISIBLE and HIDDEN both show it and pass the
        // value on.
        when (dates) {
            MeetingDateSelection.UnavailableDates.ALWAYS_VISIBLE -> view?.hideUnavailableDatesButton()
            MeetingDateSelection.UnavailableDates.VISIBLE,
            MeetingDateSelection.UnavailableDates.HIDDEN -> view?.showUnavailableDatesButton(dates)
        }
    }

    override fun attach(view: MeetingDateSelectionViewContract) {
        this.view = view
        // launchIn returns at once, so all seven collectors are registered before model.clear()
        // runs.
        model.state.onEach(::renderState).launchIn(scope)
        model.status.onEach(::renderStatus).launchIn(scope)
        model.events.onEach(::renderName).launchIn(scope)
        model.days.onEach(::renderDays).launchIn(scope)
        model.times.onEach(::renderTimes).launchIn(scope)
        model.unavailableDates.onEach(::renderUnavailableDates).launchIn(scope)
        model.avatar.onEach(::renderEvent).launchIn(scope)
        model.clear()
    }

    override fun selectTime(time: TimeSlot) = model.selectTime(time)

    override fun confirm() {
        // The calls run one after another in a single coroutine, so router.close runs only after
        // start and refresh return. A detach before then cancels the coroutine.
        scope.launch {
            model.start()
            model.refresh()
            router.close()
        }
    }

    override fun selectDay(day: CalendarDay) = model.selectDay(day)

    override fun showUnavailableDates() = model.clearDaySelection()

    override fun refresh() = model.clear()

    override fun detach() {
        model.stop()
        // This cancels the attach collectors and any pending confirm coroutine, and the view is
        // cleared afterwards.
        scope.coroutineContext.cancelChildren()
        view = null
    }

}
