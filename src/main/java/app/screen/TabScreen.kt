package app.screen

import android.content.Context
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.syrefen.pager.TabItem
import com.syrefen.pager.inflateTabView

/**
 * A screen shown as a pager tab, its tab view inflated the standard way.
 */
abstract class TabScreen : TabItem {

    override fun createTabView(context: Context, tab: TabLayout.Tab): View = inflateTabView(context, tab)
}
