/*
 * Passive screen view for the meetings list: it renders what the presenter asks for and reports
 * user actions back to it. The presenter must be assigned before the view is attached, because
 * attaching calls presenter.bind and detaching calls unbind; clicks also go straight to it. Item
 * lists arrive through setMeetings into a diffing data source shared by two adapter modules. The
 * list and empty view are shown and hidden with cancellable alpha fades.
 */
package com.syrefen.meetings.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.recyclerview.StickyHeaderDecoration
import com.syrefen.view.createLinearLayoutManager
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.buildAdapter
import com.brarotix.adapter.ModularItem
import databinding.MeetingsViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import recycler.clearItemDecorations
import res.R

class MeetingsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MeetingsViewContract, ViewLifecycleListener, ScreenNamed {
    /**
     * Set from outside. Reading it before assignment throws UninitializedPropertyAccessException,
     * so it must be set before attachment or any click.
     */
    lateinit var presenter: MeetingsListPresenter

    override val screenName = "Meetings: My meetings"

    private val binding = MeetingsViewBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = DiffDataSource<ModularItem>()

    init {
        fitsSystemWindows = true
        orientation = LinearLayout.VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding.toolbar.inflateMenu(R.menu.meetings)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        binding.meetingsView.layoutManager = createLinearLayoutManager(context)
        // The click lambdas read presenter only when a click happens, so presenter may be assigned
        // after this constructor runs.
        binding.meetingsView.adapter = buildAdapter(
            adapter,
            MeetingAdapterModule { meeting, _ -> presenter.openMeeting(meeting) },
            MeetingModule { _, _ -> presenter.onAddClick() }
        )
        binding.emptyState.root.setOnClickListener(::onEmptyStateClick)
        binding.addButton.setOnClickListener(::onAddButtonClick)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        presenter.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.unbind()
    }

    override fun onViewAppeared() {
        presenter.onViewAppeared()
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showLoading() {
        binding.loadingView.show()
    }

    override fun hideLoading() {
        binding.loadingView.hide()
    }

    override fun setMeetings(data: ListState.Content) {
        // The block replaces every item decoration with one sticky header decoration built from
        // this state's headers. Clearing first keeps decorations from stacking up over repeated
        // updates.
        adapter.submitItems(data.items) {
            binding.meetingsView.clearItemDecorations()
            binding.meetingsView.addItemDecoration(
                StickyHeaderDecoration(
                    data.headers,
                    StickyHeaderDecoration.create(context, ContextCompat.getColor(context, R.color.primary))
                )
            )
        }
    }

    override fun fadeInMeetings() {
        // Cancelling first stops a pending opposite fade. A withEndAction runs only when its
        // animation ends normally, so a cancelled fade-out never hides the list after this fade-in
        // starts.
        binding.meetingsView.animate().cancel()
        // Alpha animates from its current value, so an interrupted fade continues from where it
        // stopped. The view is made visible before alpha rises; a GONE view would otherwise fade
        // in unseen.
        binding.meetingsView.animate()
            .withStartAction { showMeetings() }
            .alpha(1f)
    }

    override fun fadeOutMeetings() {
        binding.meetingsView.animate().cancel()
        // The view is set GONE only once alpha reaches 0, so it stays visible while fading.
        binding.meetingsView.animate()
            .withEndAction { hideMeetings() }
            .alpha(0f)
    }

    override fun fadeInEmptyView() {
        binding.emptyView.animate().cancel()
        binding.emptyView.animate()
            .withStartAction { showEmptyView() }
            .alpha(1f)
    }

    override fun fadeOutEmptyView() {
        binding.emptyView.animate().cancel()
        binding.emptyView.animate()
            .withEndAction { hideEmptyView() }
            .alpha(0f)
    }

    override fun showAddMenuItem() {
        // Changes the visibility of the toolbar's rendered view for the menu_add item, looked up
        // by its id.
        binding.toolbar.findViewById<View>(R.id.menu_add).visibility = View.VISIBLE
    }

    override fun hideAddMenuItem() {
        binding.toolbar.findViewById<View>(R.id.menu_add).visibility = View.GONE
    }

    override fun showConfirmationDialog() {
        MaterialAlertDialogBuilder(context, 0).run {
            setTitle(R.string.confirm_title)
            setMessage(R.string.confirm_message)
            // Confirming starts the search through the presenter. The negative button has no
            // listener and only dismisses the dialog.
            setPositiveButton(R.string.confirm) { _, _ ->
                presenter.onSearchClick()
            }
            setNegativeButton(R.string.dismiss, null)
            create().show()
        }
    }

    override fun showRetryDialog() {
        MaterialAlertDialogBuilder(context, 0).run {
            setMessage(R.string.retry_message)
            setPositiveButton(R.string.retry) { _, _ ->
                presenter.onRetry()
            }
            setNegativeButton(R.string.cancel, null)
            create().show()
        }
    }

    private fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
    }

    private fun hideMeetings() {
        binding.meetingsView.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun showMeetings() {
        binding.meetingsView.visibility = View.VISIBLE
    }

    private fun onMenuItemClick(item: MenuItem) = when (item.itemId) {
        R.id.menu_add -> {
            // Returning true marks the click as handled. Other menu ids return false and are left
            // to default handling.
            presenter.onMapClick()
            true
        }
        else -> false
    }

    private fun onEmptyStateClick(ignored: View) {
        presenter.onAddClick()
    }

    private fun onAddButtonClick(ignored: View) {
        presenter.onMapClick()
    }
}
