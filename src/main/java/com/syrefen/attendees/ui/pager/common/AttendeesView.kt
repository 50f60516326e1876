/*
 * A FrameLayout screen that shows a paged attendee list and acts as its own LifecycleOwner and
 * ViewModelStoreOwner by handing those roles to flow helper objects. It also forwards each view
 * lifecycle callback to ViewLifecycleDefaults. After construction, callers must call setViewModel
 * before reading screenName. That call fills the placeholder, registers LiveData observers that
 * switch between the list, the empty view and the status view, and connects retry and
 * pull-to-refresh to the paging adapter.
 */
package com.syrefen.attendees.ui.pager.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.meetings.ui.MeetingScopeLoader
import com.syrefen.view.createLinearLayoutManager
import databinding.AttendeesViewBinding
import theme.Colors

internal class AttendeesView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ViewLifecycleListener,
    ScreenNamed,
    LifecycleOwner,
    ViewModelStoreOwner {

    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()
    /**
     * Declared before init, so the binding already exists when init sets the refresh colours and
     * the layout manager.
     */
    private val binding = AttendeesViewBinding.inflate(LayoutInflater.from(this.context), this)
    /**
     * Stays unset until setViewModel runs, so reading screenName earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: AttendeesViewModel

    override val screenName: String
        get() = viewModel.screenName

    override val lifecycle: Lifecycle get() {
        return lifecycleOwner.lifecycle
    }

    override val viewModelStore: ViewModelStore get() {
        return viewModelStoreOwner.viewModelStore
    }

    init {
        fitsSystemWindows = true
        binding.swipeRefreshLayout.setColorSchemeResources(Colors.refreshIndicator)
        binding.attendeesView.layoutManager = createLinearLayoutManager(context)
    }

    override fun onViewAdded() = ViewLifecycleDefaults.onViewAdded(this)

    override fun onViewWillDisappear() = ViewLifecycleDefaults.onViewWillDisappear(this)

    override fun onViewAppeared() = ViewLifecycleDefaults.onViewAppeared(this)

    override fun onViewDisappeared() = ViewLifecycleDefaults.onViewDisappeared(this)

    override fun onViewDestroyed() = ViewLifecycleDefaults.onViewDestroyed(this)

    /**
     * Has to be assigned before refreshSignal emits, because the observer calls load on it.
     */
    lateinit var meetingsPresenter: MeetingScopeLoader

    fun setViewModel(viewModel: AttendeesViewModel) {
        this.viewModel = viewModel

        val placeholder = viewModel.placeholder
        binding.emptyView.setTitle(placeholder.title)
        binding.emptyView.setDescription(placeholder.description)
        binding.emptyView.setIcon(placeholder.icon)

        // Pull-to-refresh is turned on only when the view model's showErrors is true.
        binding.swipeRefreshLayout.isEnabled = viewModel.showErrors
        // Observers are bound to this view's own lifecycle, and launchWhenStarted holds back each
        // submitData until that lifecycle has started.
        viewModel.pagedAttendees.observe(this) { data ->
            lifecycleScope.launchWhenStarted {
                viewModel.adapter.submitData(data)
            }
        }
        // Success shows only the list, Empty shows only the empty view, and Error or Loading hides
        // both so that statusView can take over. Any other state leaves the visibility as it was.
        viewModel.footerState.observe(this) {
            if (it is ContentState.Success) {
                binding.attendeesView.visibility = VISIBLE
                binding.emptyView.visibility = GONE
                binding.statusView.resetViews()
            } else if (it is ContentState.Error) {
                binding.attendeesView.visibility = GONE
                binding.emptyView.visibility = GONE
                binding.statusView.showError(it.error)
            } else if (it is ContentState.Loading) {
                binding.attendeesView.visibility = GONE
                binding.emptyView.visibility = GONE
                binding.statusView.showLoading()
            } else if (it is ContentState.Empty) {
                binding.attendeesView.visibility = GONE
                binding.emptyView.visibility = VISIBLE
                binding.statusView.resetViews()
            }
        }
        viewModel.loadState.observe(this) {
            // Idle leaves the refresh spinner alone, while Loaded or Error stop it, which ends a
            // refresh started by pulling.
            when (it) {
                is PagingState.Idle -> {
                    // do nothing
                }
                is PagingState.Loaded, is PagingState.Error -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
        viewModel.refreshSignal.observe(this) {
            // Each refresh signal loads the meeting scope and opens the agenda through the
            // router's callback.
            meetingsPresenter.load(context) { viewModel.router.openAgenda() }
        }
        // The list's load-state footer and the full-screen status view share this one retry
        // action.
        val onRetry = { viewModel.adapter.retry() }
        binding.attendeesView.adapter = viewModel.adapter.withLoadStateFooter(PagingLoadingAdapter(onRetry))
        binding.statusView.setOnRetryClickListener(onRetry)
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.adapter.refresh()
        }
    }
}
