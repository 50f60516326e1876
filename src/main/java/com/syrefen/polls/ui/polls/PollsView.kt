/*
 * Shows the polls screen as a tab strip over a pager, and serves as its own lifecycle owner and
 * ViewModel store owner by delegating to flow owner objects. setViewModel must run before any tab
 * is selected, because the tab listener reads the lateinit viewModel. That call builds one pager
 * tab per entry in the view model's tabs and gives each strip tab a custom view. It then sends a
 * silent operation to the view model whenever the view reaches the resumed state.
 */
package com.syrefen.polls.ui.polls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bindings.PollsBinding
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.pager.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import tabs.requireTabAt

class PollsView(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ViewLifecycleListener, ScreenNamed, LifecycleOwner, ViewModelStoreOwner {

  private val lifecycleOwner = FlowLifecycleOwner()
  private val viewModelStoreOwner = FlowViewModelStoreOwner()

  override val screenName: String = "Polls: My Polls"

  override val lifecycle: Lifecycle
    get() = lifecycleOwner.lifecycle

  override val viewModelStore: ViewModelStore
    get() = viewModelStoreOwner.viewModelStore

  private val binding = PollsBinding.inflate(LayoutInflater.from(context), this)
  private val pagerAdapter = TabPagerAdapter<PollsPagerTab>(binding.pager)
  private lateinit var viewModel: PollsViewModelContract

  init {
    fitsSystemWindows = true
    orientation = VERTICAL

    // Linking the strip to the pager lets the pager's tabs create the strip's tabs and keeps the
    // selection of both in step.
    binding.tabs.setupWithViewPager(binding.pager)
    binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab) {}
      override fun onTabUnselected(tab: TabLayout.Tab) {}

      override fun onTabSelected(tab: TabLayout.Tab) {
        // Only the tab index is forwarded. The view model logs analytics for indexes 0 and 1.
        viewModel.onTabSelected(tab.position)
      }
    })
  }

  fun setViewModel(viewModel: PollsViewModelContract) {
    this.viewModel = viewModel

    // Only the number of entries in viewModel.tabs is used here. Each pager tab gets its index,
    // the view model and this view's lifecycle.
    val polls = viewModel.tabs.mapIndexed { index, _ ->
      PollsPagerTab(index, viewModel, lifecycle)
    }
    pagerAdapter.setTabs(polls)

    // Tabs created by the pager get their custom views only once.
    binding.tabs.let { tabs ->
      for (i in 0 until tabs.tabCount) {
        tabs.requireTabAt(i).apply {
          // Tab i is paired with polls[i], so the strip's tab count must not exceed the list size.
          if (customView == null) {
            customView = polls[i].createTabView(context, this)
          }
        }
      }
    }

    lifecycleScope.launch {
      // The block starts each time the lifecycle reaches RESUMED and is cancelled when the
      // lifecycle falls below it. As a result, every resume requests a silent update.
      repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.onOperation(
          Polls.Operation.SILENT
        )
      }
    }
  }
}
