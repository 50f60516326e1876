/*
 * Android screen with a location list above an info area that switches between a loading indicator
 * and an error message. It forwards list clicks, error refresh and back presses to the presenter,
 * which calls the LocationsSelectionView methods here. The presenter is attached when the view
 * appears and detached when it disappears.
 */
package com.syrefen.meetings.ui.locations.list

import android.content.Context
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.createLinearLayoutManager
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.buildAdapter
import com.brarotix.adapter.ModularItem
import databinding.LocationsSelectionBinding
import app.locations.FooterAdapter
import app.locations.LocationAdapter
import app.locations.LocationAdapterModule
import app.locations.LocationItemAdapter
import app.locations.PlaceholderAdapter
import app.locations.SectionDividerDecoration
import app.net.Connectivity
import res.ColorRes
import res.DrawableRes
import res.StringRes

internal class MeetingsLocationsSelectionView : LinearLayout, LocationsSelectionView, ViewLifecycleListener,
        BackPressHandler, ScreenNamed {

    override val screenName = "Meetings: Select location"

    private val binding = LocationsSelectionBinding.inflate(LayoutInflater.from(context), this)

    private val adapter = DiffDataSource<ModularItem>()

    /**
     * Must be assigned before any listener or lifecycle callback fires; reading it while
     * unassigned throws.
     */
    lateinit var presenter: LocationsSelectionPresenter

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        orientation = VERTICAL
        fitsSystemWindows = true

        // The lambdas read presenter only when they fire, so they can be registered before
        // presenter is assigned.
        binding.errorView.setOnRefreshListener { presenter.onRefresh() }

        binding.recycler.layoutManager = createLinearLayoutManager(context)

        // The decoration is given the same data source that the recycler shows, plus the divider
        // colour.
        binding.recycler.addItemDecoration(SectionDividerDecoration(adapter, ContextCompat.getColor(context, ColorRes.divider)))

        // Combines the data source with the item modules; location, edit and action clicks are
        // forwarded to the presenter.
        binding.recycler.adapter = buildAdapter(
                adapter,
                LocationAdapterModule { item, _ -> presenter.onLocationClick(item) },
                PlaceholderAdapter(),
                LocationItemAdapter { presenter.onEditClick() },
                LocationAdapter { _, _ -> presenter.onActionClick() },
                FooterAdapter()
        )
    }

    /**
     * Shows the info area with the error view and hides the loading view; callers set the icon and
     * title first.
     */
    private fun showErrorLayout() {
        binding.infoLayout.visibility = View.VISIBLE
        binding.errorView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    override fun showContent() {
        // Cancelling first stops any running animation, then the list fades to full opacity.
        binding.recycler.animate().cancel()
        binding.recycler.animate().alpha(1f)
    }

    /**
     * Shows the info area in loading mode, the reverse of showErrorLayout.
     */
    override fun showLoading() {
        binding.loadingView.show()
        binding.infoLayout.visibility = View.VISIBLE
        binding.loadingView.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always returns false after notifying the presenter.
        return false
    }

    override fun onViewAdded() = ViewLifecycleDefaults.onViewAdded(this)

    /**
     * Attaching here and detaching in onViewDisappeared bound the time the presenter uses this
     * view.
     */
    override fun onViewAppeared() {
        presenter.attachView(this)
    }

    override fun onViewDestroyed() = ViewLifecycleDefaults.onViewDestroyed(this)

    override fun onViewDisappeared() {
        presenter.detachView()
    }

    override fun onViewWillDisappear() = ViewLifecycleDefaults.onViewWillDisappear(this)

    /**
     * Has the same effect as hideLoading: it stops the loading view and hides the whole info area.
     */
    override fun hideInfo() {
        binding.loadingView.hide()
        binding.infoLayout.visibility = View.GONE
    }

    /**
     * Replaces the data source's current items with this list.
     */
    override fun setItems(items: List<ModularItem>) = adapter.replaceItems(items)

    override fun showNetworkError() {
        binding.errorView.setIcon(DrawableRes.noNetwork)
        // The title is derived from the current network type, read through ConnectivityManager.
        binding.errorView.setTitle(Connectivity.describeError(
                Connectivity.getNetworkType(context.getSystemService<ConnectivityManager>()),
                context
        ))
        showErrorLayout()
    }

    override fun hideLoading() {
        binding.loadingView.hide()
        binding.infoLayout.visibility = View.GONE
    }

    override fun showGenericError() {
        binding.errorView.setIcon(DrawableRes.genericError)
        binding.errorView.setTitle(StringRes.errorTitle)
        showErrorLayout()
    }

}
