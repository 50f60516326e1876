/*
 * Adapts one polls tab to the pager. Its content is a PollsTabView that receives the host
 * lifecycle and is bound to the shared view model at this tab's index. Its title is a flow that
 * follows that same tab in the view model's state.
 */
package com.syrefen.polls.ui.polls

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.syrefen.lifecycle.forwardLifecycleTo
import com.syrefen.pager.TabItem
import com.syrefen.pager.inflateTabView
import com.syrefen.polls.ui.polls.PollsState.LoadedTabs
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.map

internal class PollsPagerTab(private val tabIndex: Int,
                             private val viewModel: PollsViewModelContract,
                             private val lifecycle: Lifecycle) : TabItem {

    override fun createContent(context: Context) = PollsTabView(context)
        .also { fragment ->
            lifecycle.forwardLifecycleTo(fragment)
            fragment.setViewModel(tabIndex, viewModel)
        }

    override fun createTitle(context: Context) = TabItem.TabTitle {
        viewModel.state
            .map { (it as? LoadedTabs)?.tabs ?: viewModel.tabs }
            .map { it[tabIndex].title }
    }

    override fun createTabView(context: Context, tab: TabLayout.Tab): View = inflateTabView(context, tab)
}
