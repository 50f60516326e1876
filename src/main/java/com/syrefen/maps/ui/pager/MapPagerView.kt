/*
 * Hosts the map pager screen: it inflates its layout into itself, hands the toolbar, tabs, pager
 * and empty view to the PagerView base through getters, and pads itself for the system bars.
 */
package com.syrefen.maps.ui.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.syrefen.pager.PageCloseable
import com.syrefen.pager.PagerPresenter
import com.syrefen.pager.PagerView
import com.syrefen.toolbar.Toolbar
import com.syrefen.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import databinding.MapPagerBinding

internal class MapPagerView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PagerView<PagerPresenter<MapPagerModel, PageCloseable>>(context, attrs, defStyleAttr) {

    private val binding: MapPagerBinding

    init {
        val inflater = LayoutInflater.from(context)

        // Passing this as the parent attaches the inflated views directly to this view. Every
        // overridden getter below reads binding, so nothing may reach them before this assignment.
        binding = MapPagerBinding.inflate(inflater, this)

        setupTabs()

        // The top inset pads only the toolbar, so its background still extends under the status
        // bar. The bottom inset pads the whole view. Returning CONSUMED means child views never
        // receive these insets and cannot apply them a second time.
        ViewCompat.setOnApplyWindowInsetsListener(this@MapPagerView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            toolbar.updatePadding(top = systemBars.top)
            updatePadding(bottom = systemBars.bottom)

            WindowInsetsCompat.CONSUMED
        }
    }

    override val emptyView: TextView
        get() = binding.emptyView

    override val tabLayout: TabLayout
        get() = binding.tabLayout

    override val toolbar: Toolbar
        get() = binding.toolbar

    override val viewPager: ViewPager
        get() = binding.viewPager
}
