/*
 * Custom vertical LinearLayout that inflates the attendee details layout and acts as the
 * presenter's view. It forwards toolbar, header, retry and popup-menu input to presenter, and
 * applies the presenter's calls to the header, tabs, loading view and bookmark item. Pages live in
 * a ViewShifterAdapter, and openTab is the only place a position is selected. presenter is
 * lateinit, so it must be set before any listener fires; onViewAppeared attaches the view, and
 * detaching from the window calls onDestroy.
 */
package com.syrefen.attendees.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.data.AttendeeHeaderData
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.pager.PagerTabLayout
import com.syrefen.pager.TabLayoutOffsetListener
import com.syrefen.pager.applyScrollBehaviour
import com.syrefen.pager.ViewShifterAdapter
import com.syrefen.view.applyImePadding
import com.syrefen.view.hideWithAction as hide
import com.syrefen.view.fadeIn as show
import com.google.android.material.tabs.TabLayout
import d3.IdRes
import d3.MenuRes
import d3.StringRes
import databinding.AttendeeDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import appbar.AppBarController
import appbar.ToolbarCollapseListener

class AttendeeDetailsView(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, set, defStyleAttr), AttendeeDetailsViewApi, ViewLifecycleListener {

    /**
     * Listeners registered in init read this only when they fire, so it may be assigned after
     * construction.
     */
    lateinit var presenter: AttendeeDetailsPresenterApi
    private val binding: AttendeeDetailsBinding
    private var optionsMenu: PopupMenu? = null
    private val bookmarkItem: MenuItem
    private val tabAdapter: ViewShifterAdapter<AttendeeDetailsTab>
    /**
     * Taps by the user open a tab with animation; the calls from showTabs and showEmptyState pass
     * animate = false.
     */
    private val tabSelectedListener: (TabLayout.Tab) -> Unit = { openTab(it.position, animate = true) }

    init {
        orientation = VERTICAL
        applyImePadding()
        val ctx = context
        // The listeners below capture this local binding, and the field is assigned only at the
        // end of init.
        val binding = AttendeeDetailsBinding.inflate(LayoutInflater.from(ctx), this)

        binding.toolbar.inflateMenu(MenuRes.attendeeDetails)
        binding.toolbar.setOnMenuItemClickListener { handleMenuItem(it) }

        // The button stays disabled until the shifter's action fades it in and the callback passed
        // to show enables it.
        binding.actionButton.isEnabled = false
        binding.viewShifter.addAction { binding.actionButton.show { binding.actionButton.isEnabled = true } }

        binding.header.apply {
            setViewShifter(binding.viewShifter)
            setPhotoClickListener { name, photo -> presenter.onActionRequested(name, photo) }
            setImage(null)
            optionsButton.setOnClickListener { presenter.onResume() }
        }

        // Both listeners follow the same app bar offset, one for the toolbar title and header
        // name, one for the tab strip.
        binding.appbarLayout.addOnOffsetChangedListener(
            ToolbarCollapseListener(
                binding.toolbar,
                binding.toolbarTitleView,
                binding.header.nameView
            )
        )
        binding.appbarLayout.addOnOffsetChangedListener(TabLayoutOffsetListener(binding.header.tabLayout))

        // Clearing the outline provider and state list animator removes the app bar's elevation
        // shadow.
        binding.appbarLayout.outlineProvider = null
        binding.appbarLayout.stateListAnimator = null

        binding.loadingView.setOnRetryClickListener { presenter.onRetryClicked() }

        this.binding = binding
        // Found once and hidden until setFavoriteState shows it; handleMenuItem compares against
        // this exact reference.
        bookmarkItem = binding.toolbar.menu.findItem(IdRes.bookmark)
        bookmarkItem.isVisible = false
        tabAdapter = ViewShifterAdapter(binding.viewShifter)
    }

    override fun showLoading() {
        binding.header.optionsButton.hide()
    }

    override fun hideLoading() {
        binding.header.optionsButton.show()
    }

    override fun showTabs(tabs: List<AttendeeDetailsTab>, position: Int) {
        tabAdapter.setItems(tabs)
        if (tabs.size == 1) {
            binding.header.hideTabs()
            openTab(0, animate = false)
            binding.header.applyScrollBehaviour(PagerTabLayout.ScrollBehaviour.SCROLL)
        } else {
            // A position other than -1 is kept across repeated calls. For example, if the user is
            // on tab 2 and a reload passes position 0, tab 2 stays open.
            val currentPosition = tabAdapter.currentPosition.takeIf { it != -1 } ?: position
            binding.header.setTabs(tabs, currentPosition)
            binding.header.setTabSelectedListener(tabSelectedListener)
            binding.header.applyScrollBehaviour(PagerTabLayout.ScrollBehaviour.SCROLL_UNTIL_COLLAPSED)
            // The page is opened before the strip is shown, so the presenter learns the tab type
            // first.
            openTab(currentPosition, animate = false)
            binding.header.showTabs()
        }
    }

    override fun showEmptyState() {
        binding.header.hideTabs()
        // The first tab's type is still reported to the presenter even though the pager is then
        // hidden.
        openTab(0, animate = false)
        binding.viewShifter.visibility = View.GONE
    }

    fun collapseToolbar() {
        binding.header.applyScrollBehaviour(PagerTabLayout.ScrollBehaviour.SCROLL_UNTIL_COLLAPSED)
        binding.appbarLayout.setExpanded(false, false)
    }

    override fun getCurrentTab(): AttendeeTabType = tabAdapter.currentItem.type

    override fun showRetry() {
        binding.loadingView.resetViews()
        binding.loadingView.visibility = View.GONE
    }

    override fun closeScreen() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.showLoading()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.header.tabLayout.requestLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // attachView happens separately in onViewAppeared, not when the view is attached to the
        // window.
        presenter.onDestroy()
    }

    // region View lifecycle
    override fun onViewAppeared() {
        presenter.attachView(this)
    }

    override fun onViewDestroyed() {
        binding.viewShifter.onViewDestroyed()
    }

    override fun onViewDisappeared() {
        binding.viewShifter.onViewDisappeared()
    }

    override fun onViewWillDisappear() {
        binding.viewShifter.onViewWillDisappear()
    }
    // endregion

    fun setName(name: String) {
        binding.toolbarTitleView.text = name
        binding.header.setName(name)
    }

    override fun showName(message: CharSequence) {
        // Theme id 0 leaves styling to the context's theme; the null button listener only
        // dismisses the dialog.
        MaterialAlertDialogBuilder(context, 0).run {
            setMessage(message)
            setPositiveButton(StringRes.ok, null)
            create().show()
        }
    }

    override fun showNoConnection() {
        optionsMenu?.dismiss()
        optionsMenu = null
    }

    override fun showAttendee(headerModel: AttendeeHeaderData) {
        binding.toolbarTitleView.text = headerModel.name
        binding.header.setData(headerModel)
    }

    override fun showMeetings() {
        bookmarkItem.isVisible = false
    }

    override fun setFavoriteState(favorite: Boolean) {
        bookmarkItem.isVisible = true

        // Writes only on a change, so a repeated value leaves the item untouched.
        if (bookmarkItem.isChecked != favorite) {
            bookmarkItem.isChecked = favorite
        }
    }

    override fun showError(error: Throwable) {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.showError(error)
    }

    override fun showItems(items: List<AttendeeDetailsItem>) {
        // Each item's list index is both its menu id and its order, so the click listener maps the
        // id back with getOrNull. For example, three items get ids 0, 1 and 2, and any other id
        // returns false.
        optionsMenu = PopupMenu(context, binding.header.optionsButton, Gravity.BOTTOM).apply {
            items.forEachIndexed { index, item -> menu.add(0, index, index, item.type) }

            setOnMenuItemClickListener {
                items.getOrNull(it.itemId)?.apply { presenter.onItemClicked(this) } != null
            }
        }
        optionsMenu?.show()
    }

    /**
     * Toggles the checked state itself, then passes the new state to presenter.setLoading; only
     * the bookmark item returns true.
     */
    private fun handleMenuItem(item: MenuItem) = when {
        item === bookmarkItem -> item.apply {
            isChecked = !isChecked
            presenter.setLoading(isChecked)
        }
        else -> null
    } != null

    private fun openTab(position: Int, animate: Boolean) {
        // Selecting first makes setAppBar see the new page and currentItem report its type.
        tabAdapter.selectPosition(position)
        setAppBar(animate)
        presenter.onTabSelected(tabAdapter.currentItem.type)
    }

    private fun setAppBar(animate: Boolean) {
        val view = binding.viewShifter.view
        // Only pages that implement AppBarController get the app bar.
        if (view is AppBarController) view.attachAppBar(binding.appbarLayout, animate)
    }
}
