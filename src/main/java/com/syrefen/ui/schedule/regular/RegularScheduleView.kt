/*
 * Lays out the regular schedule pager from a view binding and exposes its toolbar, tabs, pager and
 * empty view to the base pager view. On creation it adds the schedule menu and forwards that
 * menu's open-schedule item to the presenter.
 */
package com.syrefen.ui.schedule.regular

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.syrefen.pager.PagerView
import d6.ViewIds
import d6.ViewMenus
import databinding.RegularScheduleBinding
import schedule.SchedulePresenter

internal class RegularScheduleView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : PagerView<SchedulePresenter>(context, attributeSet, defStyle) {

    private val binding = RegularScheduleBinding.inflate(LayoutInflater.from(this.context), this)

    override val toolbar get() = binding.toolbar

    override val tabLayout get() = binding.tabLayout

    override val viewPager get() = binding.viewPager

    override val emptyView get() = binding.emptyView

    init {
        setupTabs()

        toolbar.inflateMenu(ViewMenus.schedule)
        // Returning true marks the open-schedule click as handled, while any other item returns
        // false and is not consumed here.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ViewIds.openSchedule -> {
                    presenter.openSchedule()
                    true
                }
                else -> false
            }
        }
    }
}
