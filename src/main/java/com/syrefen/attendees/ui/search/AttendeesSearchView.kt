/*
 * A search screen built on ConstraintLayout: it takes query text from a search bar and shows paged
 * attendee results from an AttendeesSearchViewModel. The init block sets up the layout, the back
 * action and the keyboard, but setViewModel must be called before the view is used, because
 * screenName and the back action read the lateinit viewModel. Typed text goes to
 * viewModel.setQuery. The view model's data and state are observed with this view as the lifecycle
 * owner: paging data goes to the shared adapter, and each state goes to renderState, which
 * switches between the list, the empty view and the state view. The lifecycle callbacks use the
 * ViewLifecycleListener defaults, and disappearing also hides the keyboard.
 */
package com.syrefen.attendees.ui.search

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.getSystemService
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.attendees.ui.pager.common.PagingLoadingAdapter
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.applyImePadding
import com.syrefen.view.createLinearLayoutManager
import databinding.AttendeesSearchBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AttendeesSearchView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ViewLifecycleListener,
    ScreenNamed,
    LifecycleOwner by FlowLifecycleOwner(),
    ViewModelStoreOwner by FlowViewModelStoreOwner() {

    /**
     * Inflates the layout with this view as the parent, so the bound children live inside this
     * ConstraintLayout.
     */
    private val binding = AttendeesSearchBinding.inflate(LayoutInflater.from(this.context), this)

    private lateinit var viewModel: AttendeesSearchViewModel

    /**
     * Reading this before setViewModel throws UninitializedPropertyAccessException, because
     * viewModel is lateinit.
     */
    override val screenName get() = viewModel.screenName

    init {
        applyImePadding()

        // The lambda reads viewModel only when the action fires, so setViewModel must have run by
        // then.
        binding.searchBar.setActionListener { viewModel.router.goBack() }

        binding.listView.layoutManager = createLinearLayoutManager(context)
        binding.stateView.resetViews()
        binding.searchBar.focusAndShowKeyboard()
    }

    override fun onViewAdded() = super<ViewLifecycleListener>.onViewAdded()

    override fun onViewAppeared() = super.onViewAppeared()

    override fun onViewDestroyed() = super.onViewDestroyed()

    override fun onViewDisappeared() {
        super.onViewDisappeared()
        // Hide the soft keyboard when the screen goes away
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onViewWillDisappear() = super.onViewWillDisappear()

    internal fun setViewModel(viewModel: AttendeesSearchViewModel) {
        this.viewModel = viewModel
        val placeholder = viewModel.placeholder
        binding.emptyView.setDescription(placeholder.description)
        binding.emptyView.setIcon(placeholder.icon)
        // Every text emission updates the query, and collection runs in lifecycleScope, so it is
        // cancelled when this view's lifecycle is destroyed.
        binding.searchBar.input
            .onEach { viewModel.setQuery(it) }
            .launchIn(lifecycleScope)
        viewModel.data.observe(this) { submitPagingData(viewModel, it) }
        viewModel.state.observe(this) { renderState(viewModel, it) }
        // The same retry lambda serves both the list footer and the full-screen error view, so
        // either one retries the shared adapter.
        val onRetry = { viewModel.adapter.retry() }
        binding.listView.adapter = viewModel.adapter.withLoadStateFooter(PagingLoadingAdapter(onRetry))
        binding.stateView.setOnRetryClickListener(onRetry)
    }

    private fun submitPagingData(
        viewModel: AttendeesSearchViewModel,
        data: PagingData<AttendeeItem>
    ) {
        // The adapter collects the data within this view's lifecycle, so a newer submission
        // replaces the older one.
        viewModel.adapter.submitData(lifecycle, data)
    }

    private fun renderState(viewModel: AttendeesSearchViewModel, state: SearchState) {
        when (state) {
            is SearchState.Loading -> {
                // Existing results stay on screen while loading: with itemCount 5 the list stays
                // visible and no spinner appears, while with itemCount 0 the list is hidden and
                // the state view shows loading.
                binding.listView.isGone = viewModel.adapter.itemCount == 0
                binding.emptyView.isGone = true
                if (viewModel.adapter.itemCount == 0) {
                    binding.stateView.showLoading()
                }
            }
            is SearchState.Error -> {
                binding.listView.isGone = true
                binding.emptyView.isGone = true
                binding.stateView.showError(state.error)
            }
            is SearchState.Empty -> {
                binding.listView.isGone = true
                binding.emptyView.isVisible = true
                binding.emptyView.setDescription(state.description)
                binding.stateView.resetViews()
            }
            is SearchState.Content -> {
                binding.listView.isVisible = true
                binding.emptyView.isGone = true
                binding.stateView.resetViews()
            }
            // Idle restores the placeholder description that setViewModel applied, replacing any
            // text left by an earlier Empty state.
            SearchState.Idle -> {
                binding.listView.isGone = true
                binding.emptyView.isVisible = true
                binding.emptyView.setDescription(viewModel.placeholder.description)
                binding.stateView.resetViews()
            }
        }
    }
}
