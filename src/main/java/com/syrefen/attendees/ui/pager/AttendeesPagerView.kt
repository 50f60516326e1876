/*
 * A pager screen view that inflates its layout into itself and hands the layout's toolbar, empty
 * view, view pager and tab layout to PagerView. It sends the toolbar's search item to the
 * presenter.
 */
package com.syrefen.attendees.ui.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.syrefen.pager.PagerView
import core.R
import databinding.AttendeesPagerBinding

internal class AttendeesPagerView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PagerView<AttendeesPresenter>(context, attrs, defStyleAttr) {

    private val binding = AttendeesPagerBinding.inflate(LayoutInflater.from(context), this)

    override val toolbar get() = binding.toolbar
    override val emptyView get() = binding.emptyView
    override val viewPager get() = binding.viewPager
    override val tabLayout get() = binding.tabLayout

    init {
        // The presenter is read only when a menu item is clicked, so it can be assigned after
        // construction, as the keys do.
        setupTabs()
        toolbar.apply {
            inflateMenu(R.menu.pager)
            setOnMenuItemClickListener {
                // Returns true only for the search item, so other menu clicks are left unhandled.
                if (it.itemId == R.id.search) {
                    presenter.onSearch()
                    true
                } else false
            }
        }
    }
}
