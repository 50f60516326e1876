/*
 * The Android view for the interval-selection screen. It inflates its binding and passes retry,
 * picker, remove-menu and save events to the presenter. It then renders whatever the presenter
 * sends back through IntervalSelectionView. The presenter must be assigned before the view
 * appears, because onViewAppeared binds it and every event handler calls it. onViewDisappeared
 * unbinds it again.
 */
package com.syrefen.meetings.ui.interval

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.meetings.ui.interval.picker.IntervalPicker
import databinding.IntervalSelectionBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import meetings.R

internal class IntervalSelectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IntervalSelectionView,
    ViewLifecycleListener, ScreenNamed {

    override val screenName = "Meetings: Edit meeting time interval"

    /**
     * IntervalSelectionKey.createView sets this right after construction, and any read before that
     * throws.
     */
    lateinit var presenter: IntervalSelectionPresenter

    private val binding: IntervalSelectionBinding =
        IntervalSelectionBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true
        orientation = VERTICAL

        // A tap on the state view acts as retry and reloads the interval.
        binding.stateView.setOnClickListener(::onRetryClick)
        binding.intervalPicker.setOnSelectedIntervalChangedListener(::onIntervalPicked)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        binding.saveButton.setOnClickListener(::onSaveButtonClick)
    }

    private fun onRetryClick(view: View) = presenter.load()

    /**
     * Each picker change goes to the presenter, which enables save only when start and end differ.
     */
    private fun onIntervalPicked(interval: IntervalPicker.Interval) {
        presenter.onSelectionChanged(
            selectedStart = interval.start,
            selectedEnd = interval.end
        )
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Returns true only for the remove action, so other menu items are left unhandled.
        return if (item.itemId == R.id.action_remove) {
            presenter.onRemoveClick()
            true
        } else false
    }

    private fun onSaveButtonClick(button: View) {
        // When the picker has no selected interval, a tap on save does nothing.
        val interval = binding.intervalPicker.getSelectedInterval() ?: return

        presenter.onSaveClick(
            selectedStart = interval.start,
            selectedEnd = interval.end
        )
    }

    /**
     * The date is formatted in GMT rather than the device zone, so the title shows the calendar
     * day of the date's UTC instant.
     */
    override fun setDay(day: Date) {
        binding.toolbar.title = SimpleDateFormat(
            context.getString(R.string.meeting_interval_day_format),
            Locale.getDefault()
        ).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(day)
    }

    override fun setInterval(items: List<Date>) = binding.intervalPicker.setItems(items)

    override fun setSelectedInterval(
        items: List<Date>,
        selectedStart: Date,
        selectedEnd: Date
    ) = binding.intervalPicker.setItems(items, selectedStart, selectedEnd)

    override fun setSaveButtonEnabled(enabled: Boolean) {
        binding.saveButton.isEnabled = enabled
    }

    override fun showLoading() {
        binding.stateView.hideError()
        binding.stateView.showProgress()
        binding.stateLayout.isVisible = true
    }

    /**
     * The running toolbar animation is cancelled first so that it cannot end at another alpha. The
     * toolbar then fades back to full opacity.
     */
    override fun showError() {
        binding.stateView.hideProgress()
        binding.stateView.showError()
        binding.stateLayout.isVisible = true

        binding.toolbar.animate().cancel()
        binding.toolbar.animate().alpha(1f)
    }

    /**
     * This hides the state overlay and restores full opacity on both the toolbar and the content,
     * cancelling any animation already in progress.
     */
    override fun showSuccess() {
        binding.stateView.hideProgress()
        binding.stateView.hideError()
        binding.stateLayout.isVisible = false

        binding.toolbar.animate().cancel()
        binding.toolbar.animate().alpha(1f)

        binding.content.animate().cancel()
        binding.content.animate().alpha(1f)
    }

    /**
     * Adds the menu that holds the remove action, and showUnselected clears it again.
     */
    override fun showSelected() = binding.toolbar.inflateMenu(R.menu.meeting_interval)

    override fun showUnselected() = binding.toolbar.menu.clear()

    override fun onViewAppeared() = presenter.bind(this)

    override fun onViewDisappeared() = presenter.unbind()
}
