/*
 * A vertical layout that shows the date selection screen and passes user input to its presenter,
 * which drives the view back through the view contract. The calendar, buttons and error view
 * forward taps to the presenter. The presenter is attached when the view appears and detached when
 * it disappears. One info layout is shared by the loading and error states, and each call switches
 * which of the two is shown.
 */
package com.syrefen.meetings.ui.date

import android.content.Context
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.net.Connectivity
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import res.Icons
import res.StringRes
import databinding.MeetingDateSelectionBinding

class MeetingDateSelectionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewLifecycleListener, MeetingDateSelectionViewContract,
    ScreenNamed {

    /**
     * This must be set before any listener fires or the view appears, or lateinit access throws.
     */
    lateinit var presenter: MeetingDateSelectionPresenterContract

    override val screenName: String = "Meetings: Select meeting time"

    /**
     * The layout is inflated with this view as its parent, so its children become part of this
     * layout.
     */
    private val binding = MeetingDateSelectionBinding.inflate(LayoutInflater.from(context), this)

    init {
        fitsSystemWindows = true
        orientation = VERTICAL

        // The retry action from the error view is sent straight to the presenter's refresh.
        binding.errorView.setOnRefreshListener { presenter.refresh() }
        binding.unavailableDatesButton.setOnClickListener { onUnavailableDatesClicked(it) }
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }

        binding.calendarView.setOnDaySelectedListener { presenter.selectDay(it) }
        binding.calendarView.setOnTimeSelectedListener { presenter.selectTime(it) }
    }

    private fun onUnavailableDatesClicked(view: View) {
        presenter.showUnavailableDates()
    }

    private fun onConfirmClicked(view: View) {
        presenter.confirm()
    }

    /**
     * Any running animation is cancelled first, so an earlier fade cannot finish after this one
     * and undo it. The view becomes INVISIBLE only when the fade ends, so it keeps its place in
     * the layout.
     */
    private fun fadeOut(view: View) {
        view.animate().cancel()
        view.animate()
            .alpha(0f)
            .withEndAction { view.hideView() }
    }

    private fun View.hideView() {
        visibility = View.INVISIBLE
    }

    /**
     * The view is made VISIBLE when the animation starts, so the rise in alpha can be seen.
     * Cancelling first stops a pending fade-out from hiding it again.
     */
    private fun fadeIn(view: View) {
        view.animate().cancel()
        view.animate()
            .alpha(1f)
            .withStartAction { view.showView() }
    }

    private fun View.showView() {
        visibility = View.VISIBLE
    }

    /**
     * This hides the loading view but leaves its animation alone. Callers that were loading should
     * stop or cancel it as well.
     */
    private fun showErrorLayout() {
        binding.infoLayout.visibility = View.VISIBLE
        binding.errorView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    override fun showContent() {
        fadeIn(binding.contentView)
    }

    override fun showPlaceholder() {
        fadeIn(binding.placeholderView)
    }

    override fun hideContent() {
        fadeOut(binding.contentView)
    }

    override fun showToolbar() {
        fadeIn(binding.toolbar)
    }

    /**
     * Only the two scheduled statuses leave the hint icon enabled. Any other status keeps the
     * earlier text and icon state, yet the hint and its background still fade in.
     */
    override fun showHint(status: MeetingDateSelection.Status) {
        when (status) {
            MeetingDateSelection.Status.UNAVAILABLE_BY_USER -> {
                binding.hintView.text = resources.getString(StringRes.meeting_time_unavailable_by_user)
                fadeIn(binding.hintIconView)
                binding.hintIconView.isEnabled = false
            }
            MeetingDateSelection.Status.UNAVAILABLE_BY_ATTENDEE -> {
                binding.hintView.text = resources.getString(StringRes.meeting_time_unavailable_by_attendee)
                fadeIn(binding.hintIconView)
                binding.hintIconView.isEnabled = false
            }
            MeetingDateSelection.Status.MEETING_SCHEDULED_BY_USER -> {
                binding.hintView.text = resources.getString(StringRes.meeting_scheduled_by_user)
                fadeIn(binding.hintIconView)
                binding.hintIconView.isEnabled = true
            }
            MeetingDateSelection.Status.MEETING_SCHEDULED_BY_ATTENDEE -> {
                binding.hintView.text = resources.getString(StringRes.meeting_scheduled_by_attendee)
                fadeIn(binding.hintIconView)
                binding.hintIconView.isEnabled = true
            }
            else -> {}
        }
        fadeIn(binding.hintView)
        fadeIn(binding.hintBackgroundView)
    }

    /**
     * Whatever the mode, the button ends up visible, and its text is emptied for any value other
     * than VISIBLE or HIDDEN.
     */
    override fun showUnavailableDatesButton(unavailableDates: MeetingDateSelection.UnavailableDates) {
        when (unavailableDates) {
            MeetingDateSelection.UnavailableDates.VISIBLE ->
                binding.unavailableDatesButton.text = resources.getString(StringRes.unavailable_dates_visible)
            MeetingDateSelection.UnavailableDates.HIDDEN ->
                binding.unavailableDatesButton.text = resources.getString(StringRes.unavailable_dates_hidden)
            else -> binding.unavailableDatesButton.text = ""
        }
        binding.unavailableDatesButton.visibility = View.VISIBLE
    }

    override fun disableConfirmation() {
        binding.confirmButton.isEnabled = false
    }

    override fun clearSelection() {
        binding.calendarView.clearAvatar()
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
     */
    override fun hideUnavailableDatesButton() {
        binding.unavailableDatesButton.visibility = View.INVISIBLE
    }

    override fun enableConfirmation() {
        binding.confirmButton.isEnabled = true
    }

    /**
     * All three hint parts fade out together, and each becomes invisible only when its own fade
     * ends.
     */
    override fun hideHint() {
        fadeOut(binding.hintView)
        fadeOut(binding.hintIconView)
        fadeOut(binding.hintBackgroundView)
    }

    override fun showCalendarHint(s: String?) {
        binding.calendarView.showAvatar(s)
    }

    /**
     * Showing loading hides the error view inside the shared info layout. showErrorLayout does the
     * reverse.
     */
    override fun showLoading() {
        binding.loadingView.start()
        binding.infoLayout.visibility = View.VISIBLE
        binding.loadingView.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
    }

    /**
     * Pairs with onViewDisappeared, so the presenter is attached only while the view is on screen.
     */
    override fun onViewAppeared() {
        presenter.attach(this)
    }

    override fun onViewDisappeared() {
        presenter.detach()
    }

    /**
     * stopLoading and hideLoading both hide the info layout. They differ only in calling stop or
     * cancel on the loading view.
     */
    override fun stopLoading() {
        binding.loadingView.stop()
        binding.infoLayout.visibility = View.GONE
    }

    override fun setDays(days: List<CalendarDay>) {
        binding.calendarView.setDays(days)
    }

    override fun setName(name: String) {
        binding.toolbar.setTitle(name)
    }

    override fun setTime(time: List<TimeSlot>) {
        binding.calendarView.setTime(time)
    }

    /**
     * The error title depends on the current network type, read from the system
     * ConnectivityManager.
     */
    override fun showNetworkError() {
        binding.errorView.setIcon(Icons.ic_network_error)
        val type = Connectivity.getNetworkType(ContextCompat.getSystemService(context, ConnectivityManager::class.java))
        binding.errorView.setTitle(Connectivity.describeError(type, context))
        showErrorLayout()
    }

    override fun hideLoading() {
        binding.loadingView.cancel()
        binding.infoLayout.visibility = View.GONE
    }

    override fun showError() {
        binding.errorView.setIcon(Icons.ic_error)
        binding.errorView.setTitle(StringRes.error_generic)
        showErrorLayout()
    }
}
