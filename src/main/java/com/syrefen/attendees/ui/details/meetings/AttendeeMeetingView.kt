/*
 * Shows a user's meetings as a RecyclerView list inside a FrameLayout and passes every user action
 * on to `presenter`. The presenter drives the screen through the `MeetingsView` calls: `showItems`
 * replaces the adapter's data, the loading and empty views are switched on and off, and dialog
 * buttons call back into the presenter. `onViewAppeared` attaches this view to the presenter and
 * `onViewDisappeared` detaches it. Both lateinit presenters must be assigned before the view
 * appears or is clicked, because reading an unassigned lateinit property throws.
 */
package com.syrefen.attendees.ui.details.meetings

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import appbar.AppBarExpander
import appbar.AppBarUtils
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.flow.handleViewAdded
import com.syrefen.flow.handleViewDestroyed
import com.syrefen.flow.handleViewWillDisappear
import com.syrefen.meetings.ui.MeetingScopeLoader
import com.syrefen.ui.widget.SpacingItemDecoration
import com.syrefen.view.createLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.buildAdapter
import com.brarotix.adapter.ModularItem
import databinding.AttendeeMeetingBinding
import res.DimenRes
import res.StringRes

/**
 * Represents a view of attendee's meetings.
 *
 * @constructor Constructs the view.
 *
 * @param context A context.
 * @param attrs Particular properties of a view.
 * @param defStyleAttr The default style.
 */
class AttendeeMeetingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MeetingsView, ViewLifecycleListener, AppBarExpander {

    /**
     * A presenter of a view.
     */
    lateinit var presenter: MeetingsPresenter

    /**
     * A meetings presenter.
     */
    lateinit var meetingsPresenter: MeetingScopeLoader

    /**
     * Property initializers and `init` run in declaration order, so the layout is inflated into
     * this FrameLayout before `init` reaches `binding.meetingView`.
     */
    private val binding = AttendeeMeetingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the list's current items; `showItems` replaces its contents as a whole.
     */
    private val adapter = DiffDataSource<ModularItem>()

    init {
        // Each click lambda reads `presenter` only when a click happens, so the adapter can be
        // built before the presenter is assigned; a click arriving before assignment would throw.
        binding.meetingView.adapter = buildAdapter(
            adapter,
            AttendeeMeetingItemWaitConfirmation.Module(binding.meetingView) { i, anchor ->
                presenter.onOptionsClicked(i.id, anchor)
            },
            LoadMoreModule { _, _ -> presenter.onLoadMore() },
            AttendeeAdapter { i, _ -> presenter.onMeetingClicked(i.id) },
            ScheduleAdapter(context) { i, _ -> presenter.onMeetingClicked(i.id) },
            MeetingsAdapter(context) { i, _ -> presenter.onMapClicked(i.id) },
            InviteAdapter() { presenter.onLoadMore() },
            SubjectAdapter(),
            SubjectModule()
        )

        // RecyclerView lays out nothing until a layout manager is set.
        binding.meetingView.layoutManager = createLinearLayoutManager(context)

        // Pixel offsets for the decoration: `spacingTop` goes in the second argument, and
        // `spacingDefault` fills the other three.
        val spacingDefault = resources.getDimensionPixelOffset(DimenRes.spacing)
        val spacingTop = resources.getDimensionPixelOffset(DimenRes.spacingTop)

        binding.meetingView.addItemDecoration(
            SpacingItemDecoration(spacingDefault, spacingTop, spacingDefault, spacingDefault)
        )
    }

    /**
     * Hands the whole list to `DiffDataSource`, which replaces any earlier items.
     */
    override fun showItems(items: List<ModularItem>) = adapter.replaceItems(items)

    override fun showMessage(message: CharSequence) = MaterialAlertDialogBuilder(context)
        .setMessage(message)
        .setPositiveButton(StringRes.ok, null)
        .create()
        .show()

    /**
     * Only the positive button reaches the presenter; cancel just dismisses.
     */
    override fun showRetryDialog() = MaterialAlertDialogBuilder(context)
        .setMessage(StringRes.retryMessage)
        .setPositiveButton(StringRes.retry) { _, _ -> presenter.onRetry() }
        .setNegativeButton(StringRes.cancel, null)
        .create()
        .show()

    /**
     * Each option's list index serves as both its menu item id and its order. The click listener
     * maps the id back with `getOrNull`, and an id outside the list returns false, leaving the
     * click unhandled.
     */
    override fun showOptionsMenu(meetingId: Long, options: List<MeetingOption>, anchor: View) {
        PopupMenu(context, anchor, Gravity.BOTTOM).apply {
            options.forEachIndexed { index, option ->
                menu.add(0, index, index, option.titleResId)
            }

            setOnMenuItemClickListener {
                options.getOrNull(it.itemId)?.let { option ->
                    presenter.onOptionSelected(meetingId, option)
                    true
                } ?: false
            }
        }.show()
    }

    /**
     * The presenter's `onIntervalsInfoClicked` runs as the callback that `meetingsPresenter.load`
     * is given.
     */
    override fun showIntervalsAlert() {
        meetingsPresenter.load(context) { presenter.onIntervalsInfoClicked() }
    }

    override fun expandAppBar(appBar: AppBarLayout, expanded: Boolean) = AppBarUtils
        .setExpanded(appBar, true)

    /**
     * Starts the shimmer animation before showing the loading view; `hideLoading` undoes both
     * steps.
     */
    override fun showLoading() {
        binding.shimmer.start()
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun onViewAdded() = handleViewAdded(this)

    /**
     * The view attaches itself first, so the presenter can push state at once. It then hides the
     * soft keyboard: API 30+ uses the window insets controller, which is null when the view is not
     * attached, and older versions go through `InputMethodManager` with this view's window token.
     */
    override fun onViewAppeared() {
        presenter.attachView(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onViewDestroyed() = handleViewDestroyed(this)

    /**
     * Pairs with `attachView` in `onViewAppeared`.
     */
    override fun onViewDisappeared() = presenter.detachView()

    override fun onViewWillDisappear() = handleViewWillDisappear(this)

    /**
     * INVISIBLE, unlike GONE, keeps the loading view's layout space.
     */
    override fun hideLoading() {
        binding.shimmer.stop()
        binding.loadingView.visibility = View.INVISIBLE
    }

    override fun showEmptyState() = binding.emptyView.show()

    override fun hideEmptyState() = binding.emptyView.hide()

    /**
     * `onDeleteConfirmed` receives no meeting id, so the presenter has to remember which meeting
     * is awaiting confirmation.
     */
    override fun showConfirmationDialog() = MaterialAlertDialogBuilder(context)
        .setMessage(StringRes.confirmDeleteMessage)
        .setPositiveButton(StringRes.delete) { _, _ -> presenter.onDeleteConfirmed() }
        .setNegativeButton(StringRes.no, null)
        .create()
        .show()
}
