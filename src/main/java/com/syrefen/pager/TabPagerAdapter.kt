package com.syrefen.pager

import com.clean.country.R

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.syrefen.flow.FlowViewListener

/**
 * A [PagerAdapter] that creates its pages from [tabs].
 * The [listener] is optional and is notified of the pages' lifecycle.
 */
class TabPagerAdapter<T : TabItem>(
    private val viewPager: ViewPager,
    private var listener: FlowViewListener? = null
) : PagerAdapter() {

    /**
     * Held in the adapter's own list so setTabs can compare by equality.
     */
    private val tabs = mutableListOf<T>()

    init {
        // Keeps two pages on each side of the current one.
        viewPager.offscreenPageLimit = 2
    }

    fun getTab(i: Int) = tabs[i]

    fun getTabOrNull(i: Int) = tabs.getOrNull(i)

    /**
     * Only View items are detached, and the listener hears viewRemoved afterwards.
     */
    override fun destroyItem(parent: ViewGroup, i: Int, item: Any) {
        if (item is View) {
            parent.removeView(item)
            listener?.onViewRemoved(item)
        }
    }

    override fun getCount() = tabs.size

    override fun getItemPosition(item: Any): Int {
        // Returns the position tagged at creation; throws for a page without that tag.
        return (item as View).getTag(R.id.tab_position) as Int
    }

    /**
     * Creates a view of the tab item and adds it to the default view pager.
     * The created view is tagged with its position [i].
     */
    override fun instantiateItem(parent: ViewGroup, i: Int): Any = (parent as ViewPager)
        .let { pager ->
            createTabView(i, parent)
                .apply { setTag(R.id.tab_position, i) }
                .also { listener?.onViewCreated(it) }
                .also { pager.addView(it, if (i <= pager.currentItem) 0 else pager.childCount) }
                .also { listener?.onViewAdded(it) }
        }

    /**
     * Each page's key object is its own view.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    /**
     * Creates the content view of the tab at [i].
     */
    fun createTabView(i: Int, parent: ViewGroup) = tabs[i].createContent(parent.context)

    /**
     * Detaching and reattaching the adapter makes ViewPager destroy and recreate every page.
     */
    fun setTabs(tabs: List<T>) {
        // Resets the pager only when the tabs have changed.
        if (tabs != this.tabs) {
            this.tabs.clear()
            this.tabs += tabs
            viewPager.adapter = null
            viewPager.adapter = this
        }
    }
}
