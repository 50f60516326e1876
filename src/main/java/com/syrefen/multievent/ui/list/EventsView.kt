/*
 * Screen for the events list, rendering each EventsState that EventsViewModel emits. The view
 * provides its own Lifecycle and resolves the view model from a named Koin scope. Control runs in
 * a loop: init shows the loader and starts observing viewState, while onViewAppeared, refresh taps
 * and returns to the foreground ask the view model to update. Each state then fills the list and
 * lets the toolbar collapse, or shows an empty or error layout. One animated refresh button acts
 * as loader, hidden control or retry button, switched by the small helpers at the end.
 */
package com.syrefen.multievent.ui.list

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.syrefen.app.AppState
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.multievent.ui.list.EventsState.EventsContent
import com.syrefen.multievent.ui.list.EventsState.EventsError
import com.syrefen.recyclerview.StickyHeaderDecoration
import com.syrefen.ui.widget.SpacingItemDecoration
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.fadeInQuick
import com.syrefen.view.hideAnimated
import com.syrefen.view.showAnimated
import com.google.android.material.appbar.AppBarLayout
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.buildAdapter
import com.brarotix.adapter.ModularItem
import databinding.EventsBinding
import org.koin.core.component.KoinComponent
import recycler.clearItemDecorations
import res.R
import app.theme.getAccentColor
import org.koin.core.qualifier.named

internal class EventsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewLifecycleListener, KoinComponent, LifecycleOwner {

    /**
     * Backs this view's Lifecycle, so the observe(this) calls below are tied to it rather than to
     * an Activity or Fragment.
     */
    private val lifecycleOwner = FlowLifecycleOwner()
    /**
     * Inflating with this as parent attaches the layout as this FrameLayout's child at
     * construction.
     */
    private val binding = EventsBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = DiffDataSource<ModularItem>()
    /**
     * getOrCreateScope returns the existing scope for this id if there is one, so every EventsView
     * uses the same scope.
     */
    private val scope = getKoin().getOrCreateScope("scope.events", named("scope.events"))
    /**
     * Lazy, so the view model is first resolved from the scope when init starts observing
     * viewState.
     */
    private val viewModel: EventsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<EventsViewModel>(EventsViewModel::class, null, null)
    }

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    init {
        fitsSystemWindows = true

        // getIdentifier returns 0 when no drawable named events_logo exists, and the layout's own
        // logo is then kept.
        val resId = context.resources.getIdentifier("events_logo", "drawable", context.packageName)
        if (resId != 0) binding.logoView.setImageResource(resId)

        binding.errorView.root.setOnClickListener { onRootClick(context, it) }
        binding.refreshButton.setOnClickListener { onRefreshClick(context, it) }
        binding.searchButton.setOnClickListener { onSearchClick(context, it) }
        // A long press on search opens the events menu, handled by onMenuItemSelected.
        binding.searchButton.setLongPressListener { showPopupMenu(R.menu.events) }

        binding.eventRecyclerView.layoutManager = createLinearLayoutManager(context)
        // Each module handles one row type; the click lambdas read viewModel only when a row is
        // tapped.
        binding.eventRecyclerView.adapter = buildAdapter(adapter,
            EventItemAdapterModule { item, _ -> viewModel.openEvent(context, item) },
            AdvertisementAdapterModule { _, _ -> viewModel.openAdvertisement(context) }
        )

        // The loader is on before observation starts, so the screen shows loading until the first
        // state arrives.
        showLoader()

        viewModel.viewState.observe(this) { onStateChanged(it) }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.feedback -> {
                viewModel.sendFeedback(context)
            }
            R.id.crash -> {
                viewModel.throwTestException()
            }
        }

        // Every item counts as consumed, including ids that match neither branch.
        return true
    }

    private fun onRootClick(context: Context, view: View) {
        viewModel.openAdvertisement(context)
    }

    private fun onRefreshClick(context: Context, view: View) {
        // Both calls act on the same button: it is paused and made INVISIBLE, then made VISIBLE
        // with the animation playing, so the loading animation shows.
        hideRefreshButton()
        showLoader()

        viewModel.updateEvents(context)
    }

    private fun onSearchClick(context: Context, view: View) {
        viewModel.openSearch(context)
    }

    private fun onStateChanged(state: EventsState) {
        when (state) {
            is EventsContent -> {
                hideLoader()
                hideRefreshButton()

                // With no items, the list is hidden and the app bar expanded, and the error view
                // gets text only when an advertisement is present.
                if (state.items.isEmpty()) {
                    hideAppBarContent()
                    state.advertisement?.let { showErrorMessage(it.companyName) }

                    hideListView()
                    expandAppBar()
                } else {
                    showAppBarContent()
                    hideHeaderView()
                    showData(state)
                }
            }
            is EventsError -> {
                hideLoader()
                hideListView()
                showAppBarContent()
                hideHeaderView()
                // After hideLoader, showStatus makes the refresh button VISIBLE again so it can be
                // tapped to retry.
                showStatus(R.string.events_error)
            }
            else -> {}
        }
    }

    private fun onAppStateChanged(state: AppState) {
        // Only a move to FOREGROUND triggers a reload.
        if (state == AppState.FOREGROUND) {
            viewModel.updateEvents(context)
        }
    }

    private fun showData(data: EventsContent) {
        // Decorations are rebuilt in the callback passed to submitItems and cleared first, so
        // repeated calls do not stack spacing, headers or shadows.
        adapter.submitItems(data.items) {
            with(binding.eventRecyclerView) {
                clearItemDecorations()

                // Converted with the system display metrics, e.g. 8dp gives 16 px and 2dp gives 4
                // px at density 2.0.
                val hItemOffset = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                ).toInt()

                val vItemOffset = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
                ).toInt()

                addItemDecoration(SpacingItemDecoration(hItemOffset, vItemOffset, hItemOffset, vItemOffset))

                // titleLayout is a pair, so mapOf builds a one-entry map. Its first value is also
                // used as the shadow anchor below.
                data.titleLayout?.let { layoutId ->
                    val accentColor = data.theme.getAccentColor(this@EventsView.context)

                    addItemDecoration(
                        StickyHeaderDecoration(
                            mapOf(layoutId),
                            StickyHeaderDecoration.create(this@EventsView.context, accentColor)
                        )
                    )
                }

                // Without a title layout, the shadow decoration's anchor falls back to
                // Int.MAX_VALUE.
                val itemAnchor = data.titleLayout?.first ?: Int.MAX_VALUE
                addItemDecoration(StickyHeaderShadowDecoration(this@EventsView.context, itemAnchor))

                // Runs once before the next draw, and fades the list in only when it is not
                // already VISIBLE, so refreshing a visible list does not flash.
                doOnPreDraw { view ->
                    if (visibility != VISIBLE) {
                        view.fadeInQuick(200L)
                    }
                }
            }
        }

        // Called straight away rather than in the submit callback; the toolbar can collapse only
        // once there is data.
        enableScrollFlags()
    }

    private fun showStatus(status: Int) {
        Toast.makeText(context, status, Toast.LENGTH_LONG).show()
        // Keeps the refresh button visible with its animation resumed, so the user can retry after
        // the error toast.
        binding.refreshButton.setVisibility(VISIBLE)
        binding.refreshButton.resumeAnimation()

        disableScrollFlags()
    }

    private fun showPopupMenu(menuRes: Int) {
        val popup = PopupMenu(context, binding.searchButton)
        popup.inflate(menuRes)
        popup.setOnMenuItemClickListener(::onMenuItemSelected)
        popup.show()
    }

    override fun onViewAdded() {
        ViewLifecycleDefaults.onViewAdded(this)
    }

    /**
     * Every appearance triggers a fresh update and observes appState, so later foreground
     * transitions reload as well.
     */
    override fun onViewAppeared() {
        viewModel.updateEvents(context)
        viewModel.appState.observe(this) { onAppStateChanged(it) }
    }

    override fun onViewWillDisappear() {
        ViewLifecycleDefaults.onViewWillDisappear(this)
    }

    override fun onViewDisappeared() {
        ViewLifecycleDefaults.onViewDisappeared(this)
    }

    override fun onViewDestroyed() {
        ViewLifecycleDefaults.onViewDestroyed(this)
    }

    private fun hideLoader() {
        binding.refreshButton.setVisibility(INVISIBLE)
        binding.refreshButton.cancelAnimation()
    }

    private fun showLoader() {
        binding.refreshButton.setVisibility(VISIBLE)
        binding.refreshButton.playAnimation()

        disableScrollFlags()
    }

    private fun hideRefreshButton() {
        binding.refreshButton.setVisibility(INVISIBLE)
        binding.refreshButton.pauseAnimation()
    }

    private fun expandAppBar() {
        binding.appBarLayout.setExpanded(true)
    }

    private fun hideHeaderView() {
        binding.errorView.root.hideAnimated()
    }

    private fun hideAppBarContent() {
        binding.contentView.showAnimated()
    }

    private fun showAppBarContent() {
        binding.contentView.hideAnimated()
    }

    private fun hideListView() {
        binding.eventRecyclerView.hideAnimated()
    }

    /**
     * The message is a string resource id, resolved by setText.
     */
    private fun showErrorMessage(@StringRes message: Int) {
        binding.errorView.errorText.setText(message)
        binding.errorView.root.showAnimated()
    }

    private fun disableScrollFlags() {
        val params = binding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        // Zero clears all flags, so the collapsing toolbar stays put while loading or showing an
        // error.
        params.scrollFlags = 0
        binding.collapsingToolbarLayout.layoutParams = params
    }

    private fun enableScrollFlags() {
        val params = binding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        // SCROLL lets the toolbar scroll away with the list, and EXIT_UNTIL_COLLAPSED stops it at
        // its collapsed height. The params are reassigned so the change takes effect.
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        binding.collapsingToolbarLayout.layoutParams = params
    }
}
