/*
 * Shows one tab of polls as a pull-to-refresh list that follows the shared view model's state.
 * Nothing is observed until setViewModel is called with a tab index. Each state switches which of
 * the progress, error, empty and list views is visible, and it decides whether the swipe gesture
 * is allowed. Swipes, retries and list clicks go back to the view model.
 */
package com.syrefen.polls.ui.polls

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.PollsTabBinding
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.polls.ui.polls.Polls.Operation.REFRESH
import com.syrefen.polls.ui.polls.Polls.Operation.RELOAD
import com.syrefen.polls.ui.polls.PollsState.Error
import com.syrefen.polls.ui.polls.PollsState.LoadedTabs
import com.syrefen.polls.ui.polls.PollsState.Loading
import com.syrefen.recyclerview.StickyHeaderDecoration
import com.syrefen.ui.view.bindError
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.fadeIn
import com.syrefen.view.hideAll
import com.syrefen.view.showOnly
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import recycler.clearItemDecorations
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PollsTabView(context: Context,
                            attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs), LifecycleOwner {

    /**
     * Set only by setViewModel; the listeners registered in init read it, so they must not fire
     * before that call.
     */
    private lateinit var viewModel: PollsViewModelContract

    /**
     * Supplies this view's lifecycle; PollsPagerTab forwards the host lifecycle into it, and state
     * collection pauses and resumes with it.
     */
    private val lifecycleOwner = FlowLifecycleOwner()
    private val binding = PollsTabBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The status views switched by showOnly and hideAll; the list is not among them.
     */
    private val stateViews = listOf(binding.progress, binding.error.root, binding.empty.root)

    private val adapter = DiffDataSource<ModularItem>()
    /**
     * Style for the sticky section headers: accent color, and a 16dp height converted to pixels
     * using the system display metrics.
     */
    private val decorationStyle = StickyHeaderDecoration.HeaderStyleFactory.create(
            context = context,
            color = ContextCompat.getColor(context, com.syrefen.resources.R.color.default_accent),
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
    )

    init {
        setColorSchemeResources(com.syrefen.resources.R.color.progress_bar)
        setOnRefreshListener { viewModel.onOperation(REFRESH) }

        // The error view's retry asks for a full reload, while the swipe gesture and the
        // empty-state button ask only for a refresh.
        binding.error.root.setOnRefreshListener { viewModel.onOperation(RELOAD) }
        binding.empty.message.setText(com.syrefen.resources.R.string.polls_empty)
        binding.empty.refreshButton.setOnClickListener { viewModel.onOperation(REFRESH) }

        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = createLinearLayoutManager(context)
        // A click passes the item and this view's context to the view model; the adapter's second
        // argument is ignored.
        binding.list.adapter = buildAdapter(adapter, PollsAdapter { item, _ ->
            viewModel.onPollClicked(context, item)
        })
    }

    override val lifecycle get() = lifecycleOwner.lifecycle

    internal fun setViewModel(tabIndex: Int, viewModel: PollsViewModelContract) {
        this.viewModel = viewModel

        viewModel.state
                .flowWithLifecycle(lifecycle)
                .onEach {
                    when (it) {
                        is Loading -> {
                            // During a full load the swipe gesture and its spinner are turned off,
                            // so only the central progress view shows.
                            isEnabled = false
                            isRefreshing = false
                            stateViews showOnly binding.progress
                        }
                        is LoadedTabs -> {
                            stateViews.hideAll()

                            // tabIndex must lie within the loaded tabs list.
                            val tab = it.tabs[tabIndex]
                            val isEmpty = tab.items.isEmpty()

                            // Example: an empty tab with refreshing true disables swipe and shows
                            // the central progress view, not the swipe spinner. An empty tab with
                            // refreshing false shows the empty message. A non-empty tab keeps
                            // swipe enabled and spins while refreshing.
                            isEnabled = !isEmpty
                            isRefreshing = !isEmpty && it.refreshing

                            binding.empty.root.visibility = if (isEmpty && !it.refreshing) VISIBLE else GONE
                            binding.progress.visibility = if (isEmpty && it.refreshing) VISIBLE else GONE

                            // Decorations are rebuilt once the new items are applied, so headers
                            // and dividers match them. Clearing first stops each emission from
                            // adding another pair.
                            adapter.submitItems(tab.items) {
                                binding.list.clearItemDecorations()

                                binding.list.addItemDecoration(StickyHeaderDecoration(tab.headers, decorationStyle))
                                binding.list.addItemDecoration(PollsDividerDecoration(context, adapter))

                                // Only a non-empty list fades in, so an empty update does not
                                // animate the list.
                                if (tab.items.isNotEmpty()) {
                                    binding.list.fadeIn()
                                }
                            }
                        }
                        is Error -> {
                            // On error the swipe gesture is disabled, and retrying goes through
                            // the error view instead.
                            isEnabled = false
                            isRefreshing = false

                            stateViews showOnly binding.error.root
                            binding.error.root.bindError(it.error)
                        }
                    }
                }
                .launchIn(lifecycleScope)
    }
}
