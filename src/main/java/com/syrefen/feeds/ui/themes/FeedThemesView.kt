/*
 * Custom view that shows the theme list in a RecyclerView backed by a diffing data source. The
 * list stays empty until setViewModel is called. That call starts collecting the view model's
 * themes into the adapter and also provides the target for item clicks.
 */
package com.syrefen.feeds.ui.themes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FeedThemesBinding
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.view.createLinearLayoutManager
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FeedThemesView constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleOwner by FlowLifecycleOwner(), ViewModelStoreOwner by FlowViewModelStoreOwner() {

  /**
   * Must be set through setViewModel before any item is clicked. Otherwise the click handler
   * throws on the uninitialised property.
   */
  private lateinit var viewModel: FeedThemesViewModel
  private val binding = FeedThemesBinding.inflate(LayoutInflater.from(context), this)
  private val adapter: DiffDataSource<ModularItem> = DiffDataSource()

  init {
    binding.recycler.let { recycler ->
      recycler.layoutManager = createLinearLayoutManager(context)
      // Clicks resolve viewModel lazily when they happen, so wiring the adapter here, before
      // setViewModel, still works.
      recycler.adapter = buildAdapter(
        adapter,
        ThemesAdapterModule { theme, _ -> viewModel.openTheme(context, theme) }
      )
    }
  }

  fun setViewModel(viewModel: FeedThemesViewModel) {
    this.viewModel = viewModel
    // Collection runs only while this view's lifecycle is at least STARTED. Each emission replaces
    // the whole item list.
    viewModel.themes.flowWithLifecycle(lifecycle).onEach { themes -> adapter.replaceItems(themes) }.launchIn(lifecycleScope)
  }
}
