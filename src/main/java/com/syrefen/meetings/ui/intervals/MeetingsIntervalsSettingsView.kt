/*
 * Hosts the meeting-interval settings screen: a horizontal day row and a vertical interval list,
 * each fed by its own data source, plus a toolbar, a confirm button and an info area that shows
 * either a loading view or an error view. UI events go to the presenter. The presenter drives the
 * view back through the IntervalsSettingsView calls, which fade sections in, switch the info area
 * between loading and error, replace list items or open confirmation dialogs. The presenter is
 * bound when the view appears and unbound when it disappears, so it must be assigned before then.
 * Day selection scrolls just before the next draw, using one shared smooth scroller.
 */
package com.syrefen.meetings.ui.intervals

import meetings.intervals.adapters.EdgeInsetDecoration
import meetings.intervals.adapters.HintAdapter
import meetings.intervals.adapters.IntervalAdapter
import meetings.intervals.adapters.IntervalsSpacingDecoration
import meetings.intervals.adapters.SpacerAdapter
import meetings.intervals.adapters.StatusAdapter
import meetings.intervals.adapters.TimeRangeAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.createLinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.MeetingsIntervalsSettingsBinding
import app.net.describeError as getErrorMessage
import app.net.getNetworkType
import resources.R

/**
 * Implementation of [ConstraintLayout] for interacting with the meetings time intervals settings.
 */
class MeetingsIntervalsSettingsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle),
    IntervalsSettingsView,
    ViewLifecycleListener,
    ScreenNamed {

    /**
     * Receives the events from the UI.
     */
    lateinit var presenter: IntervalsSettingsContract

    override val screenName = "Meetings: Time for meetings"

    /**
     * The two-argument view-binding inflate attaches the layout's views directly to this
     * ConstraintLayout as their parent.
     */
    private val binding = MeetingsIntervalsSettingsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every selectDay call uses this one scroller instance and only resets its target position
     * before starting it.
     */
    private val smoothScroller = DaySmoothScroller(context)

    private val daysAdapter = DiffDataSource<ModularItem>()
    /**
     * This source is also handed to the spacing decoration, so the decoration works from the same
     * items the list shows.
     */
    private val intervalsAdapter = ListDataSource<ModularItem>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding and both
     * data sources already exist here. The listeners read presenter only when they fire, so
     * presenter may be assigned after construction but must be set before the first click, or a
     * lateinit access error is thrown.
     */
    init {
        // Lets the root apply system window insets as padding.
        fitsSystemWindows = true

        binding.toolbar.setNavigationOnClickListener { presenter.onSkipClick() }
        binding.errorView.setOnRefreshListener { presenter.onLoad() }
        binding.confirmButton.setOnClickListener { presenter.onSaveClick() }

        // Each day click passes the clicked item to presenter.onDayClick, and the position
        // argument is ignored.
        with(binding.daysRecyclerView) {
            layoutManager = createLinearLayoutManager(context, RecyclerView.HORIZONTAL)
            addItemDecoration(EdgeInsetDecoration())
            adapter = buildAdapter(
                daysAdapter,
                IntervalAdapter { item, _ -> presenter.onDayClick(item) }
            )
        }

        // Spacer clicks call onIntervalsClick without the item, while time-range clicks pass the
        // item to onIntervalClick.
        with(binding.intervalsRecyclerView) {
            layoutManager = createLinearLayoutManager(context)
            addItemDecoration(IntervalsSpacingDecoration(intervalsAdapter))
            adapter = buildAdapter(
                intervalsAdapter,
                StatusAdapter(),
                HintAdapter(),
                SpacerAdapter { _, _ -> presenter.onIntervalsClick() },
                TimeRangeAdapter(context) { item, _ -> presenter.onIntervalClick(item) }
            )
        }
    }

    override fun showProgress() {
        binding.intervalsRecyclerView.fadeIn()
        binding.confirmButton.fadeIn()
    }

    /**
     * Only fades the placeholder in and hides nothing.
     */
    override fun hideProgress() {
        binding.placeholderView.fadeIn()
    }

    /**
     * Confirming calls onConfirmSkipClick, while cancelling closes the dialog without reaching the
     * presenter.
     */
    override fun showPlaceholder() = MaterialAlertDialogBuilder(context)
        .setMessage(R.string.meetings_slots_delete_all_confirm)
        .setPositiveButton(R.string.meetings_slots_delete_all) { _, _ -> presenter.onConfirmSkipClick() }
        .setNegativeButton(R.string.cancel, null)
        .create()
        .show()

    /**
     * The check waits until just before the next draw, after layout has placed the current items,
     * so the visible range is up to date. If the day row's layout manager is not a
     * LinearLayoutManager, nothing happens.
     */
    override fun selectDay(position: Int) {
        val layoutManager = binding.daysRecyclerView.layoutManager as? LinearLayoutManager ?: return
        OneShotPreDrawListener.add(
            binding.daysRecyclerView,
            ScrollToDayRunnable(binding.daysRecyclerView, layoutManager, position, this),
        )
    }

    /**
     * Both buttons reach the presenter: saving calls onApplyToAllYesClick and discarding calls
     * onBackPressed.
     */
    override fun showSaveButton() = MaterialAlertDialogBuilder(context)
        .setMessage(R.string.meetings_slots_close_confirm)
        .setPositiveButton(R.string.meetings_save) { _, _ -> presenter.onApplyToAllYesClick() }
        .setNegativeButton(R.string.meetings_discard) { _, _ -> presenter.onBackPressed() }
        .create()
        .show()

    override fun hideKeyboard() = MaterialAlertDialogBuilder(context)
        .setMessage(R.string.meetings_slots_keyboard_hide_confirm)
        .setPositiveButton(R.string.meetings_save) { _, _ -> presenter.onSaveRequested() }
        .setNegativeButton(R.string.close, null)
        .create()
        .show()

    /**
     * Puts the info area into its loading state by starting the loading animation, showing
     * loadingView and hiding errorView.
     */
    override fun showDatePicker() {
        binding.loadingView.start()
        binding.infoLayout.visibility = View.VISIBLE
        binding.loadingView.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
    }

    override fun showTimePicker() {
        binding.daysTitleView.fadeIn()
        binding.daysRecyclerView.fadeIn()
        binding.headerShadowView.fadeIn()
    }

    /**
     * Reports the failure in a dialog rather than in the inline error view, with a message chosen
     * by the current network type.
     */
    override fun showError() {
        val builder = MaterialAlertDialogBuilder(context)
        // The message is resolved with the dialog's themed context
        val networkType = getNetworkType(ContextCompat.getSystemService(builder.context, ConnectivityManager::class.java))
        builder
            .setMessage(getErrorMessage(networkType, builder.context))
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    /**
     * Ends loading with finish and hides the info area, which hideContent also does but with stop.
     */
    override fun showCloseConfirmation() {
        binding.loadingView.finish()
        binding.infoLayout.visibility = View.GONE
    }

    /**
     * Shows the failure inline: the error icon, a message chosen by network type, then the error
     * state, where the refresh listener retries through presenter.onLoad.
     */
    override fun showContent() {
        binding.errorView.setIcon(R.drawable.ic_error)
        val networkType = getNetworkType(ContextCompat.getSystemService(context, ConnectivityManager::class.java))
        binding.errorView.setTitle(getErrorMessage(networkType, context))

        showErrorState()
    }

    override fun hideContent() {
        binding.loadingView.stop()
        binding.infoLayout.visibility = View.GONE
    }

    /**
     * Reuses the error view to show save progress, with a progress icon and text.
     */
    override fun showSaveProgress() {
        binding.errorView.setIcon(R.drawable.ic_progress)
        binding.errorView.setTitle(R.string.meetings_slots_save_progress)

        showErrorState()
    }

    override fun onViewAppeared() {
        presenter.bind(this)
    }

    override fun onViewDisappeared() {
        presenter.unbind()
    }

    override fun setDays(items: List<ModularItem>) {
        daysAdapter.replaceItems(items)
    }

    override fun setIntervalsContent(items: List<ModularItem>) {
        intervalsAdapter.setItems(items)
    }

    /**
     * Cancels any running fade so calls don't compete, makes the view visible when the new
     * animation starts, then animates alpha to 1, which starts without an explicit start call. For
     * example, a view that is GONE at alpha 0 becomes visible and fades in, while one already at
     * alpha 1 only becomes visible.
     */
    private fun View.fadeIn() {
        with(animate()) {
            cancel()
            withStartAction { this@fadeIn.visibility = View.VISIBLE }
            alpha(1F)
        }
    }

    /**
     * Callers set the error view's icon and title before calling this.
     */
    private fun showErrorState() {
        binding.infoLayout.visibility = View.VISIBLE
        binding.errorView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Scrolls to the day only when it isn't completely visible.
     */
    private class ScrollToDayRunnable(
        private val view: View,
        private val manager: LinearLayoutManager,
        private val position: Int,
        private val settingsView: MeetingsIntervalsSettingsView
    ) : Runnable {

        override fun run() {
            val firstPosition = manager.findFirstCompletelyVisibleItemPosition()
            val lastPosition = manager.findLastCompletelyVisibleItemPosition()

            // For example, if days 2 to 5 are completely visible, position 7 scrolls and position
            // 3 does not. If no day is completely visible, both finders return -1, so any position
            // of 0 or more scrolls.
            if (position < firstPosition || position > lastPosition) {
                settingsView.smoothScroller.targetPosition = position

                manager
                    .startSmoothScroll(settingsView.smoothScroller)
            }
        }
    }

    /**
     * LinearSmoothScroller also derives its deceleration time from calculateTimeForScrolling, so
     * that phase is fixed as well.
     */
    private class DaySmoothScroller(context: Context) : LinearSmoothScroller(context) {

        // Same duration (ms) for any scroll distance
        override fun calculateTimeForScrolling(dx: Int) =
            150
    }
}
