package com.syrefen.streams.ui.selector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.view.applyImePadding
import com.syrefen.view.createLinearLayoutManager
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import databinding.StreamSelectorBinding

class StreamSelectorView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ScreenNamed, LifecycleOwner by FlowLifecycleOwner(), ViewModelStoreOwner by FlowViewModelStoreOwner() {

  override val screenName = "Broadcasts: Select broadcast"

  private val binding: StreamSelectorBinding
  /**
   * The adapter and the decoration share this source, so the decoration's item count matches the
   * rows the adapter shows.
   */
  private val adapter = DiffDataSource<ModularItem>()

  /**
   * Only setViewModel assigns this. A row click before that call would throw, because the click
   * handler reads it.
   */
  private lateinit var viewModel: StreamSelectorModel

  init {
    val layoutInflater = LayoutInflater.from(context)

    binding = StreamSelectorBinding.inflate(layoutInflater, this)
    orientation = LinearLayout.VERTICAL
    applyImePadding()

    binding.list.apply {
      // The qualified name is needed because, inside apply, a bare adapter would refer to the
      // RecyclerView's own adapter property.
      addItemDecoration(StreamItemDecoration(this@StreamSelectorView.adapter))

      layoutManager = createLinearLayoutManager(this.context)

      adapter = buildAdapter(this@StreamSelectorView.adapter, StreamItemModule { item, _->
        viewModel.selectStream(item)

        Flow.get(context).goBack()
      })
    }
  }

  fun setViewModel(viewModel: StreamSelectorModel) {
    this.viewModel = viewModel

    viewModel.streams()
      .flowWithLifecycle(lifecycle)
      .onEach {
        it.apply {
          // An empty list only swaps visibility; replaceItems is called only for non-empty lists.
          if (isEmpty()) {
            binding.list.visibility = View.GONE
            binding.empty.visibility = View.VISIBLE
          } else {
            binding.list.visibility = View.VISIBLE
            binding.empty.visibility = View.GONE

            adapter.replaceItems(it)
          }
        }
      }
      .launchIn(lifecycleScope)
  }

}
