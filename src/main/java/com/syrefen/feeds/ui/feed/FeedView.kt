/*
 * Hosts a feed screen as a ConstraintLayout that is its own lifecycle owner and view-model store
 * owner, delegating both to FlowLifecycleOwner and FlowViewModelStoreOwner. Once setViewModel is
 * called, it collects the FeedScreen state and, for each distinct state, passes one of four
 * containers to showOnly: content, unauthorized, error or progress. Theme and themes-request
 * states put a posts or themes child view into the content container, reusing it when its type
 * already matches. setViewModel must run before the refresh listener, login button or resume hook
 * fire, because they all read the lateinit viewModel.
 */
package com.syrefen.feeds.ui.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.getViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrefen.app.ResourceHelper
import com.syrefen.feeds.FeedStringIds
import com.syrefen.feeds.ui.feed.FeedState as State
import com.syrefen.feeds.ui.posts.FeedPostsView
import com.syrefen.feeds.ui.posts.FeedPostsViewModel
import com.syrefen.feeds.ui.themes.FeedThemesView
import com.syrefen.feeds.ui.themes.FeedThemesViewModelImpl
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.lifecycle.forwardLifecycleTo
import com.syrefen.ui.view.bindError
import com.syrefen.view.showOnly
import databinding.FeedBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

class FeedView : ConstraintLayout, LifecycleOwner, ViewModelStoreOwner {
    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    override val viewModelStore: ViewModelStore get() = viewModelStoreOwner.viewModelStore

    private val binding: FeedBinding
    private val stateContainers: List<ViewGroup>

    /**
     * Set only by setViewModel; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FeedScreen

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = FeedBinding.inflate(LayoutInflater.from(this.context), this)

        // Each state branch passes one member of this list to showOnly, so every state maps to
        // exactly one of these containers.
        stateContainers = listOf<ViewGroup>(
            binding.content,
            binding.unauthorized.root,
            binding.error.root,
            binding.progress.root)

        fitsSystemWindows = true

        binding.error.root.setOnRefreshListener {
            viewModel.reloadFeed()
        }

        binding.unauthorized.message.setText(FeedStringIds.unauthorized_message)
        binding.unauthorized.loginButton.setOnClickListener {
            lifecycleScope.launch {
                viewModel.authorize(context)
            }
        }

        lifecycleScope.launch {
            // The block runs again each time the lifecycle reaches RESUMED, so onResume is called
            // on every resume, not just the first.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.onResume()
            }
        }
    }

    private fun renderPosts(state: State.ThemeState) {
        // The content container holds at most one child here, so index 0 is the screen currently
        // shown, or null when empty.
        val currentFragment = if (binding.content.childCount == 0) null else binding.content.getChildAt(0)

        val view =
            if (currentFragment is FeedPostsView) currentFragment
            else {
                // Existing children are removed only when they are a different view type; a
                // matching view is kept and only its view model is replaced.
                if (currentFragment != null) {
                    binding.content.removeAllViews()
                }

                // The new child gets this view's lifecycle events forwarded before it is attached,
                // so it can scope its own work to them.
                FeedPostsView(context).also { view ->
                    lifecycle.forwardLifecycleTo(view)
                    binding.content.addView(view)
                }
            }

        // A view model is requested on every render, using Koin parameters built from the theme
        // and organizer in the current state plus a ResourceHelper.
        view.viewModel = view.getViewModel<FeedPostsViewModel> {
            parametersOf(FeedPostsViewModel.Params(state.theme, state.organizer), ResourceHelper(view.context))
        }
    }

    private fun renderThemes(state: State.ThemesRequest) {
        val currentFragment = if (binding.content.childCount == 0) null else binding.content.getChildAt(0)

        val view =
            if (currentFragment is FeedThemesView) currentFragment
            else {
                if (currentFragment != null) {
                    binding.content.removeAllViews()
                }

                FeedThemesView(context).also { view ->
                    lifecycle.forwardLifecycleTo(view)
                    binding.content.addView(view)
                }
            }

        // The event id comes from the screen view model, while the feed id and organizer come from
        // the request state.
        view.setViewModel(view.getViewModel<FeedThemesViewModelImpl> {
            parametersOf(
                FeedThemesViewModelImpl.Params(viewModel.eventId, state.feedId, state.organizer),
                ResourceHelper(view.context))
        })
    }

    fun setViewModel(viewModel: FeedScreen) {
        this.viewModel = viewModel

        binding.toolbar.title = viewModel.title

        // flowWithLifecycle pauses collection while the lifecycle is below STARTED, and
        // distinctUntilChanged skips a state equal to the previous one, so an unchanged state does
        // not rebuild the content.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach {
                // Idle is shown as the unauthorized prompt, whose login button calls authorize.
                when (it) {
                    is State.Error -> {
                        stateContainers.showOnly(binding.error.root)
                        // The error container is made visible first, then filled from the state's
                        // throwable.
                        binding.error.root.bindError(it.throwable)
                    }

                    is State.Loading -> stateContainers.showOnly(binding.progress.root)
                    is State.Idle -> stateContainers.showOnly(binding.unauthorized.root)
                    is State.ThemeState -> {
                        stateContainers.showOnly(binding.content)

                        renderPosts(it)
                    }

                    is State.ThemesRequest -> {
                        stateContainers.showOnly(binding.content)

                        renderThemes(it)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
