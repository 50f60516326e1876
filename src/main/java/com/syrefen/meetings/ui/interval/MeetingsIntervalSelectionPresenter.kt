/*
 * Drives the interval screen from an IntervalSelectionModel on a coroutine scope from ioScope.
 * bind stores the view, forwards model.state to the show methods and loads the interval. unbind
 * cancels the scope's context and drops the view, after which the null-safe view calls do nothing.
 * Save and remove call the model first and close the screen through the router only if that call
 * returns.
 */
package com.syrefen.meetings.ui.interval

import com.syrefen.meetings.ui.date.MeetingDateSelectionRouter as Router
import com.syrefen.ioScope
import com.syrefen.meetings.ui.interval.MeetingsIntervalSelection.State.ERROR
import com.syrefen.meetings.ui.interval.MeetingsIntervalSelection.State.LOADING
import com.syrefen.meetings.ui.interval.MeetingsIntervalSelection.State.SUCCESS
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

internal class MeetingsIntervalSelectionPresenter(
    private val model: IntervalSelectionModel,
    private val router: Router
) : IntervalSelectionPresenter {

    private val scope: CoroutineScope = ioScope()

    private var view: IntervalSelectionView? = null

    private fun loadInterval() {
        // Cancellation is rethrown so that unbind can stop the load. Any other failure is only
        // logged, and the view stays as it was.
        scope.launch {
            try {
                showInterval(model.getInterval())
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Logger.d("Meetings", "Unable to load meeting interval: ${error.message}")
            }
        }
    }

    private fun showInterval(interval: Interval) {
        // An empty slot list returns before any view call, so the day title is not set.
        if (interval.items.isEmpty()) return

        view?.setDay(interval.items[0])

        val selectedStart = interval.selectedStart
        val selectedEnd = interval.selectedEnd

        // A selection is shown only when both bounds are set. A start with a null end takes the
        // unselected branch and clears the remove menu.
        if (selectedStart != null && selectedEnd != null) {
            view?.setSelectedInterval(interval.items, selectedStart, selectedEnd)
            view?.showSelected()
        } else {
            view?.setInterval(interval.items)
            view?.showUnselected()
        }
    }

    private fun showState(state: MeetingsIntervalSelection.State) {
        when (state) {
            SUCCESS -> view?.showSuccess()
            LOADING -> view?.showLoading()
            ERROR -> view?.showError()
            else -> { /* Do nothing */
            }
        }
    }

    override fun load() = loadInterval()

    override fun onSelectionChanged(selectedStart: Date, selectedEnd: Date) {
        // Compares millisecond values, so a zero-length interval, with start and end both at
        // 10:00, disables save.
        if (selectedStart.time == selectedEnd.time) {
            view?.setSaveButtonEnabled(false)
        } else view?.setSaveButtonEnabled(true)
    }

    override fun onRemoveClick() {
        scope.launch {
            // If remove throws, the launch ends before router.close, and the screen stays open.
            model.remove()
            router.close()
        }
    }

    override fun onSaveClick(selectedStart: Date, selectedEnd: Date) {
        scope.launch {
            model.save(selectedStart, selectedEnd)
            router.close()
        }
    }

    override fun bind(view: IntervalSelectionView) {
        this.view = view

        model.state.onEach(::showState).launchIn(scope)

        loadInterval()
    }

    override fun unbind() {
        // Cancelling the scope's context stops the state collection and any load, save or remove
        // that is still running.
        scope.coroutineContext.cancel()

        view = null
    }
}
