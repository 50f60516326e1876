/*
 * Hosts a toolbar, a TabLayout and a ViewPager, and relays events to the page at the selected tab
 * position. Activity results, permission results and appear, disappear and will-disappear events
 * go to that page and to the optional TabListener. The visible flag gates page-change
 * notifications so that pages only hear about appearing while the whole pager is shown. Subclasses
 * must assign presenter and call setupTabs before the view is attached or setTabs runs, since both
 * adapter and presenter are lateinit.
 */
package com.syrefen.pager

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.syrefen.flow.FlowViewListener
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import activity.host.PermissionsResultDispatcher
import services.ActivityService.ActivityListener

internal abstract class PagerView<T : TabsPresenter>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), TabsView, ViewLifecycleListener,
    ActivityListener, PermissionsResultDispatcher, KoinComponent {

    protected abstract val emptyView: TextView
    protected abstract val tabLayout: TabLayout
    protected abstract val toolbar: Toolbar
    protected abstract val viewPager: ViewPager

    private val viewListener: FlowViewListener by inject()

    private lateinit var adapter: TabPagerAdapter<TabItem>
    private var tabListener: TabListener? = null
    /**
     * Set true in onViewAppeared and false in onViewDisappeared; onViewWillDisappear leaves it
     * unchanged.
     */
    private var visible: Boolean = false

    private val pageListener = object : PageSelectionListener() {

        override fun onPageShown(position: Int) {
            if (visible) {
                notifyTabAppeared(position)
            }
        }

        override fun onPageDeselected(position: Int) {
            if (visible) {
                notifyTabDisappeared(position)
            }
        }

    }

    lateinit var presenter: T

    override fun showTabs() {
        tabLayout.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        emptyView.visibility = View.VISIBLE
    }

    override fun hideTabs() {
        tabLayout.visibility = View.GONE
    }

    override fun setTitle(title: CharSequence?) {
        toolbar.title = title
    }

    override fun hideEmpty() {
        emptyView.visibility = View.GONE
    }

    override fun clearTitle() {
        toolbar.title = null
    }

    /**
     * The selected tab position doubles as the ViewPager child index; if there is no child there
     * or it is not an ActivityListener, the result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val position = tabLayout.selectedTabPosition
        (viewPager.getChildAt(position) as? ActivityListener)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Existing pages are registered with viewListener before presenter.bind, which may call
        // back into this view.
        for (index in 0 until viewPager.childCount) {
            viewListener.onViewAdded(viewPager.getChildAt(index))
        }
        presenter.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (index in 0 until viewPager.childCount) {
            viewListener.onViewRemoved(viewPager.getChildAt(index))
        }
        presenter.unbind()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults:
        IntArray
    ) {
        val position = tabLayout.selectedTabPosition
        (viewPager.getChildAt(position) as? PermissionsResultDispatcher)?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onViewAdded() {
        ViewLifecycleDefaults.onViewAdded(this)
    }

    override fun onViewAppeared() {
        // The current page is notified before visible becomes true; page changes after that are
        // reported through pageListener.
        val position = tabLayout.selectedTabPosition
        notifyTabAppeared(position)
        visible = true
    }

    override fun onViewDestroyed() {
        for (index in 0 until viewPager.childCount) {
            viewListener.onViewDestroyed(viewPager.getChildAt(index))
        }
    }

    override fun onViewDisappeared() {
        val position = tabLayout.selectedTabPosition
        notifyTabDisappeared(position)
        visible = false
    }

    override fun onViewWillDisappear() {
        val position = tabLayout.selectedTabPosition
        notifyTabWillDisappear(position)
    }

    fun setSwipeEnabled(enabled: Boolean) {
        viewPager.swipeEnabled = enabled
    }

    fun setTabListener(tabListener: TabListener) {
        this.tabListener = tabListener
    }

    override fun setTabs(tabs: List<TabItem>) {
        // Read before the adapter replaces the tabs; TabLayout gives -1 when nothing is selected,
        // which skips the disappear notice below.
        val oldPosition = tabLayout.selectedTabPosition
        adapter.setTabs(tabs)

        val currentPosition = tabLayout.selectedTabPosition
        for (index in 0 until tabLayout.tabCount) {
            // tabs[index] assumes the adapter left no more tabs in the TabLayout than the list
            // holds.
            val tab = tabLayout.getTabAt(index)!!
            if (tab.customView == null) {
                val tabItem = tabs[index]
                tab.customView = tabItem.createTabView(context, tab)
            }
            // Re-selects the tab at the position read after the update, for example position 2
            // when three or more tabs remain selected.
            if (index == currentPosition) tab.select()
        }

        // When the pager is shown, the old page gets a disappear notice and the current one an
        // appear notice; when hidden, nothing is sent until onViewAppeared.
        if (visible) {
            if (oldPosition >= 0) {
                notifyTabDisappeared(oldPosition)
            }
            notifyTabAppeared(currentPosition)
            pageListener.setPosition(currentPosition)
        }
    }

    /**
     * Initializes adapter, so it has to run before setTabs or any notify call that reads it.
     */
    protected fun setupTabs() {
        viewPager.addOnPageChangeListener(pageListener)

        viewPager.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // Before the toolbar has been laid out its bottom is 0; the toolbar layout
                // listener below then applies the offset. With a bottom of 168, a newly added page
                // gets setBounds(0, 168, 0, 0).
                if (toolbar.bottom > 0) {
                    layoutChildren(0, toolbar.bottom, 0, 0)
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                // Do nothing
            }

        })

        adapter = TabPagerAdapter(viewPager, viewListener)

        tabLayout.setupWithViewPager(viewPager)

        // Every toolbar layout change pushes the new bottom edge to all current pages as their top
        // offset.
        toolbar.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            layoutChildren(0, v.bottom, 0, 0)
        }
    }

    private fun layoutChildren(l: Int, t: Int, r: Int, b: Int) {
        for (index in 0 until viewPager.childCount) {
            val view = viewPager.getChildAt(index)
            // Pages that do not implement BoundsListener are left unchanged.
            if (view is BoundsListener) {
                view.setBounds(l, t, r, b)
            }
        }
    }

    private fun notifyTabAppeared(position: Int) {
        // getChildAt gives null when no page exists at the position, which skips the viewListener
        // call.
        viewPager.getChildAt(position)?.let { view ->
            viewListener.onViewAppeared(view)
        }
        tabListener?.let { listener ->
            if (adapter.getTabOrNull(position) != null) {
                listener.onTabAppeared(adapter.getTab(position))
            }
        }
    }

    private fun notifyTabDisappeared(position: Int) {
        viewPager.getChildAt(position)?.let { view ->
            viewListener.onViewDisappeared(view)
        }
        tabListener?.let { listener ->
            adapter.getTabOrNull(position)?.let(listener::onTabDisappeared)
        }
    }

    private fun notifyTabWillDisappear(position: Int) {
        viewPager.getChildAt(position)?.let { view ->
            viewListener.onViewWillDisappear(view)
        }
        tabListener?.let { listener ->
            adapter.getTabOrNull(position)?.let(listener::onTabWillDisappear)
        }
    }

    /**
     * Implemented by pages that need the toolbar offset; layoutChildren passes the toolbar bottom
     * as top and zero for the other three edges.
     */
    internal interface BoundsListener {

        fun setBounds(left: Int, top: Int, right: Int, bottom: Int)

    }

}
