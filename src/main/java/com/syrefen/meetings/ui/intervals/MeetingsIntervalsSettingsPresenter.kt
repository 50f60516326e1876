/*
 * Connects an IntervalsModel, a view and a router so the user can edit a meeting's intervals. bind
 * stores the view and launches collectors for the model's event, day and interval flows in one IO
 * scope, then calls start and onDone. Model events turn into view show and hide calls, and day
 * lists refresh the list and its selected position. Saving, validation and leave checks run in the
 * same scope, so unbind stops them together with the collectors.
 */
package com.syrefen.meetings.ui.intervals

import com.syrefen.ioScope
import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

class MeetingsIntervalsSettingsPresenter(
    private val model: IntervalsModel,
    private val router: IntervalSelectionRouter
) : IntervalsSettingsContract {

    private val scope: CoroutineScope = ioScope()
    /**
     * Null while unbound, and most view calls go through it with ?. so they are skipped after
     * unbind; the intervals collector in bind captures the bind parameter instead and stops only
     * through cancellation.
     */
    private var view: IntervalsSettingsView? = null

    override fun onLoad() {
        model.onDone()
    }

    override fun bind(view: IntervalsSettingsView) {
        this.view = view
        model.events()
            .onEach(::applyState)
            .launchIn(scope)
        model.daysFlow()
            .onEach(::updateDays)
            .launchIn(scope)
        model.intervalsFlow()
            .onEach { view.setIntervalsContent(it) }
            .launchIn(scope)
        model.start()
        model.onDone()
    }

    override fun unbind() {
        model.resume()
        // Cancels what runs in scope; the scope stays open for the next bind of the cached view
        scope.coroutineContext.cancelChildren()
        view = null
    }

    override fun onDayClick(dayItem: DayItem) {
        model.apply {
            destroy()
            setInterval(dayItem)
        }
    }

    override fun onIntervalsClick() {
        model.onSaveClicked()
        router.openIntervalSelection(model.meetingId)
    }

    override fun onSaveClick() {
        // validate runs after clearSelection in the same coroutine; on failure confirmBack either
        // shows the placeholder while a save runs or starts a save.
        scope.launch {
            model.clearSelection()
            if (model.validate()) {
                view?.showSaveButton()
            } else {
                confirmBack()
            }
        }
    }

    override fun onIntervalClick(intervalItem: IntervalItem) {
        model.pause()
        router.openIntervalSelection(model.meetingId, intervalItem.start, intervalItem.end)
    }

    override fun onSkipClick() {
        // With pending changes only the keyboard is hidden and nothing navigates; without changes
        // it goes straight to the confirmed-skip path.
        if (model.hasChanges()) {
            view?.hideKeyboard()
        } else {
            onConfirmSkipClick()
        }
    }

    override fun onConfirmSkipClick() {
        scope.launch {
            if (model.canLeave()) {
                router.navigateBack()
            } else {
                router.close()
            }
        }
    }

    override fun onBackPressed() {
        confirmBack()
    }

    override fun onSaveRequested() {
        save()
    }

    override fun onApplyToAllYesClick() {
        scope.launch {
            // A failure in discardChanges is logged and swallowed, so confirmBack still runs;
            // CancellationException is rethrown so unbind can stop this coroutine.
            try {
                model.discardChanges()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error(TAG, "Unable to save intervals", e)
            }
            confirmBack()
        }
    }

    private fun updateDays(items: List<ModularItem>) {
        view?.setDays(items)
        // Example: [header, unselected DayItem, selected DayItem] gives position 2; with no
        // selected DayItem indexOfFirst returns -1 and selectDay is skipped.
        val position = items.indexOfFirst { it is DayItem && it.isSelected }
        if (position >= 0) {
            view?.selectDay(position)
        }
    }

    private fun confirmBack() {
        // While a save is in progress the placeholder is shown instead of launching a second save.
        if (model.isSaving()) {
            view?.showPlaceholder()
        } else {
            save()
        }
    }

    private fun applyState(state: IntervalsSettingsEvent) {
        when (state) {
            SaveEvent -> {
                view?.hideContent()
                view?.showContent()
            }
            IntervalsSettingsEvent.DismissEvent -> {
                view?.hideContent()
                view?.showTimePicker()
                view?.showProgress()
            }
            IntervalsSettingsEvent.ApplyEvent -> {
                view?.hideContent()
                view?.showCloseConfirmation()
                view?.hideProgress()
            }
            ResetEvent -> {
                view?.hideContent()
                view?.showSaveProgress()
            }
            IntervalsSettingsEvent.BackEvent -> {
                view?.showCloseConfirmation()
                view?.showDatePicker()
            }
            CancelEvent -> {
                view?.hideContent()
                view?.showError()
            }
        }
    }

    private fun save() {
        scope.launch {
            try {
                // navigateBack runs only when saveIntervals returns normally; other failures are
                // logged and the screen stays open.
                model.saveIntervals()
                router.navigateBack()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error(TAG, "Unable to save intervals", e)
            }
        }
    }

    companion object {
        private const val TAG = "IntervalsSettings"
    }
}
