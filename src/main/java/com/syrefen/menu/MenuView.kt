/*
 * Menu screen view that inflates its layout, builds a grid adapter from several modules, and
 * forwards clicks and lifecycle events to the presenter. The presenter must be assigned before the
 * view is attached or clicked, since attach, appear, detach and every click call into it. Items
 * arrive through setItems, which first sizes the grid through MenuLayoutManager. The selected id
 * lives in the adapter and is saved and restored with the view state.
 */
package com.syrefen.menu

import activity.ActivityRefFactory
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ui.widget.SpacingItemDecoration
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import databinding.MenuViewBinding
import app.menu.CompanyAdapter
import app.menu.ImageAdapter
import app.menu.MenuLogoAdapter
import app.menu.items.MenuAdapter as MenuItemAdapter
import app.menu.items.MenuItem
import app.menu2.MenuAdapterModule
import app.util.IntentUtils

/**
 * The menu screen.
 */
internal class MenuView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MenuScreen,
    ScreenNamed, LifecycleOwner by FlowLifecycleOwner(), ViewLifecycleListener {
    override val screenName = "Menu"

    /**
     * Inflated with this view as the parent, so the layout's views become children of the menu.
     */
    private val binding = MenuViewBinding.inflate(LayoutInflater.from(context), this)
    private val layoutManager: MenuLayoutManager
    private val adapter: MenuAdapter

    /**
     * Reads through to the adapter, so it reflects the current selection rather than a stored
     * copy.
     */
    val selectedItemId: String?
        get() = adapter.getSelectedId()

    /**
     * Must be set before attach or any click; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: MenuPresenterContract

    init {
        id = R.id.menu
        fitsSystemWindows = true

        binding.run {
            settingsButton.setOnClickListener { presenter.onSettingsClick() }
            // Spacing is 4dp converted with the system display metrics and truncated to whole
            // pixels; for example, density 2.75 gives 11px.
            itemsView.addItemDecoration(
                SpacingItemDecoration(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )

            // One data source feeds both the span lookup and the adapter, so span sizes follow the
            // adapter's item order.
            val dataSource = DiffDataSource<ModularItem>()

            layoutManager = MenuLayoutManager(context).apply {
                // spanCount is read when the lookup runs, from the finished layout manager.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // A MenuItem takes one span. Any other item takes the full row.
                    override fun getSpanSize(position: Int): Int = when (dataSource.getItem(position)) {
                        is MenuItem -> 1
                        else -> layoutManager.spanCount
                    }
                }
            }
            itemsView.layoutManager = layoutManager
            // With no item animator, item changes are applied without animation.
            itemsView.itemAnimator = null

            // Each module handles its own item type: logo and image items open their URL in a
            // browser, while the company header and the three menu item kinds report to the
            // presenter.
            adapter = MenuAdapterFactory.create(
                dataSource,
                MenuAdapterModule(),
                MenuLogoAdapter { item, _ -> IntentUtils.openInBrowserString(ActivityRefFactory.create(context), item.targetUrl) },
                ImageAdapter { item, _ -> IntentUtils.openInBrowserString(ActivityRefFactory.create(context), item.url) },
                CompanyAdapter { _, _ -> presenter.onHeaderClick() },
                MenuItemAdapter.ComponentAdapter { item, _ -> presenter.onItemClick(item) },
                MenuItemAdapter.AttendeeInfoAdapter { item, _ -> presenter.onItemClick(item) },
                MenuItemAdapter.ExitAdapter { item, _ -> presenter.onItemClick(item) }
            )
            itemsView.adapter = adapter
        }
    }

    /**
     * Shows the provided items.
     */
    override fun setItems(items: List<ModularItem>, lastPos: Int) {
        // lastPos goes to the layout manager first; the pane width below is read from the same
        // manager afterwards.
        layoutManager.setItemCount(lastPos)
        binding.itemsView.run {
            (layoutParams as ViewGroup.LayoutParams).apply {
                val paneWidth = this@MenuView.layoutManager.getMaxContentWidth()
                // A zero or negative width, such as 0, falls back to MATCH_PARENT; a positive
                // value such as 720 becomes the exact pixel width.
                width = if (paneWidth > 0) paneWidth else ViewGroup.LayoutParams.MATCH_PARENT
            }.let(::setLayoutParams)
        }

        // Items reach the adapter only after the list's size and width are set.
        adapter.setItems(items)
    }

    override fun setSelectedItemId(selectedItemId: String?) {
        // With null there is no id to select, so the adapter is asked to refresh its existing
        // selection instead.
        if (selectedItemId != null) {
            adapter.selectItem(selectedItemId)
        } else {
            adapter.refreshSelection()
        }
    }

    /**
     * Window attach and onViewAppeared both call attachView, so the presenter may receive
     * attachView more than once per display.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    /**
     * Both window detach and onViewDisappeared detach the presenter.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
    }

    /**
     * The selection is saved beside the superclass state in one Bundle, under the companion keys.
     */
    override fun onSaveInstanceState(): Bundle = bundleOf(
        STATE_SUPER to super.onSaveInstanceState(),
        STATE_SELECTION to selectedItemId
    )

    override fun onRestoreInstanceState(savedState: Parcelable?) {
        if (savedState is Bundle) {
            // The selection goes to the adapter before the superclass state is restored; a missing
            // key yields null.
            adapter.setSelectedId(savedState.getString(STATE_SELECTION))

            val parcelable = savedState.getParcelable<Parcelable>(STATE_SUPER)

            super.onRestoreInstanceState(parcelable)
        } else {
            // Any state that is not a Bundle goes to the superclass unchanged.
            super.onRestoreInstanceState(savedState)
        }

    }

    override fun onViewAdded() = ViewLifecycleDefaults.onViewAdded(this)

    override fun onViewAppeared() {
        // The presenter is attached again before onViewAppeared, so the appear callback has a
        // view.
        presenter.attachView(this)
        presenter.onViewAppeared()

        binding.itemsView.run {
            // Top padding becomes the layout manager's rail width; the other padding values are
            // kept.
            setPadding(paddingLeft, this@MenuView.layoutManager.getRailWidth(), paddingRight, paddingBottom)
        }
    }

    override fun onViewDestroyed() = ViewLifecycleDefaults.onViewDestroyed(this)

    /**
     * Disappearing only detaches the presenter, without the shared default handling the other
     * lifecycle callbacks use.
     */
    override fun onViewDisappeared() = presenter.detachView()

    override fun onViewWillDisappear() = ViewLifecycleDefaults.onViewWillDisappear(this)

    companion object {
        // Keys shared by save and restore; state saved under different keys is not read back.
        private const val STATE_SUPER: String = "menuView.state.super"
        private const val STATE_SELECTION: String = "menuView.state.selection"
    }

}
