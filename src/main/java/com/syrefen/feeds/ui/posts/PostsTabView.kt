package com.syrefen.feeds.ui.posts

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.italic
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrefen.api.errorMessage
import com.syrefen.feeds.FeedStringIds
import com.syrefen.feeds.FeedStyle
import com.syrefen.feeds.FeedsColorIds
import com.syrefen.feeds.ui.posts.adapter.FeedPostsModule
import com.syrefen.feeds.ui.posts.adapter.PostDividerDecoration
import com.syrefen.feeds.ui.posts.adapter.highlight
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.recyclerview.awaitAnimationEnd
import com.syrefen.recyclerview.scrollToTop
import com.syrefen.recyclerview.smoothScrollToPositionAndWait
import com.syrefen.recyclerview.smoothScrollToTop
import com.syrefen.ui.view.bindError
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.view.fadeIn
import com.syrefen.view.hide
import com.syrefen.view.hideWithAction
import com.syrefen.view.scaleIn
import com.syrefen.view.showOnly
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import app.ui.binding.FeedListBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.util.getAvailableWindowSize

/**
 * Hosts a posts list with progress, error and empty states. It acts as its own lifecycle and
 * ViewModel store owner, so flows collected here follow this view rather than the enclosing
 * screen.
 */
internal class PostsTabView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleOwner, ViewModelStoreOwner {

    /**
     * Read on every access, so it always reflects the current state of the owned
     * FlowLifecycleOwner.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle
    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner.viewModelStore

    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()

    private lateinit var viewModel: PostsViewModel

    private val binding = FeedListBinding.inflate(LayoutInflater.from(context), this)

    private val stateViews = listOf<ViewGroup>(
        binding.progress.root, binding.header.root, binding.emptyState.root, binding.list
    )

    private val adapter = DiffDataSource<ModularItem>()

    init {
        binding.header.root.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.emptyState.message.setText(FeedStringIds.emptyStateText)
        binding.emptyState.actionButton.setOnClickListener {
            onEmptyClick(it)
        }

        val actions = FeedPostsModule.Actions(
            onDeleteClicked = { item -> viewModel.onDeleteButtonClicked(context, item) },
            onReplyClicked = { item -> viewModel.onPostClicked(item) },
            onLikeClicked = { item -> viewModel.onLikeButtonClicked(context, item) },
            onAttendeeClicked = { item -> viewModel.editPost(context, item) },
            onImageClicked = { item -> viewModel.openUrl(context, item) },
            onRepliedPostClicked = { item -> viewModel.onRepliedPostClicked(item) },
            onLinkPreviewClicked = { item -> viewModel.onLinkPreviewClicked(context, item) },
            onLinkDataRequested = { item -> viewModel.onLinkDataRequested(item) }
        )

        val screenWidth = context.getAvailableWindowSize().width
        val newPostsLabel = buildSpannedString {
            italic { append(context.getString(FeedStringIds.newPostsLabel)) }
        }
        // Each module gets a text width of the window width minus fixed insets: 52dp for C and
        // 112dp for A and B. For example, a 1080px window at density 2.75 gives 1080 - 143 = 937px
        // for C.
        binding.list.adapter = buildAdapter(
            adapter,
            FeedPostsModule.SimplePostsModule(context, FeedPostsModule.LayoutParams(screenWidth - 52.toDp(), newPostsLabel), actions),
            FeedPostsModule.IncomingChatPostsModule(context, FeedPostsModule.LayoutParams(screenWidth - 112.toDp(), newPostsLabel), actions),
            FeedPostsModule.OutgoingChatPostsModule(context, FeedPostsModule.LayoutParams(screenWidth - 112.toDp(), newPostsLabel), actions)
        )
        // A view keeps only one listener of each kind, so this registration replaces the earlier
        // one on the same view.
        binding.header.root.setOnRefreshListener {
            viewModel.refresh()
        }
        // Replaces the onEmptyClick listener set above; only the later listener runs.
        binding.emptyState.actionButton.setOnClickListener {
            onRetryClick(it)
        }
        binding.addButton.setOnClickListener {
            onScrollDownClick(it)
        }
        binding.retryButton.setOnClickListener {
            onScrollUpClick(it)
        }
    }

    private fun onEmptyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.refresh()
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.refresh()
    }

    private fun onScrollDownClick(view: View) {
        binding.list.smoothScrollToTop()
        binding.listContainer.hideWithAction()
        binding.titleText.hideWithAction()
    }

    private fun onScrollUpClick(view: View) {
        binding.list.smoothScrollToTop()
        binding.retryButton.hideWithAction()
    }

    /**
     * Waits for the smooth scroll to finish before looking up the child. If the target row is not
     * attached after scrolling, nothing is highlighted.
     */
    private suspend fun scrollToAndHighlight(position: Int) {
        val recycler = binding.list
        recycler.smoothScrollToPositionAndWait(position)
        val child = recycler.children
            .firstOrNull { recycler.getChildAdapterPosition(it) == position }
        if (child != null) {
            highlight(child)
        }
    }

    /**
     * All collections below launch in this view's lifecycleScope and pause below STARTED through
     * flowWithLifecycle.
     */
    fun setViewModel(viewModel: PostsViewModel) {
        this.viewModel = viewModel

        // Assigned in both branches of the exhaustive when, so the scroll listener always gets the
        // manager in use.
        val manager: LinearLayoutManager
        when (viewModel.style) {
            FeedStyle.CHAT -> {
                manager = createLinearLayoutManager(context, reverseLayout = true)

                binding.list.updatePadding(
                    top = 10.toDp(),
                    bottom = 10.toDp()
                )

                binding.list.layoutManager = manager
                binding.list.setBackgroundColor(ContextCompat.getColor(context, FeedsColorIds.textColorId))
            }
            FeedStyle.FEED -> {
                manager = createLinearLayoutManager(context, reverseLayout = false)

                binding.list.updatePadding(
                    bottom = 10.toDp()
                )

                binding.list.layoutManager = manager
                // The divider decoration reads the same data source that the adapter renders.
                binding.list.addItemDecoration(PostDividerDecoration(context, adapter))
            }
        }

        binding.list.addOnScrollListener(PostsScrollListener(viewModel, manager))

        // distinctUntilChanged runs after flowWithLifecycle, so a state repeated when collection
        // restarts does not rebind the views.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { state ->
                when (state) {
                    is PostsState.Empty -> {
                        stateViews.showOnly(binding.emptyState.root)
                        binding.emptyState.message.setText(context.getString(FeedStringIds.emptyStateText))
                    }
                    is PostsState.Failed -> {
                        stateViews.showOnly(binding.header.root)
                        binding.header.root.bindError(state.throwable)
                    }
                    is PostsState.Loaded -> {
                        stateViews.showOnly(binding.list)
                        // The callback runs only after the diff is applied. Scrolling earlier
                        // would use stale positions.
                        adapter.submitItems(state.posts) {
                            lifecycleScope.launch {

                                // let item animations finish before scrolling
                                binding.list.awaitAnimationEnd()

                                if (state.scrollToStart) {
                                    binding.list.scrollToTop()
                                }
                            }
                        }
                    }
                    is PostsState.Loading -> {
                        stateViews.showOnly(binding.progress.root)
                    }
                }
            }
            .launchIn(lifecycleScope)

        // Events are not de-duplicated, so each emission shows its own dialog. While a CountEvent
        // scroll is suspended, later events wait.
        viewModel.observeOptions()
            .flowWithLifecycle(lifecycle)
            .onEach { evt ->
                when (evt) {
                    is PostsEvent.ErrorEvent -> {
                        MaterialAlertDialogBuilder(context).apply {
                            setMessage(evt.throwable.errorMessage(context))
                            // A null listener makes the button just dismiss the dialog.
                            setPositiveButton(FeedStringIds.okButton, null)
                            create().show()
                        }
                    }
                    is PostsEvent.ConfirmEvent -> {
                        MaterialAlertDialogBuilder(context).apply {
                            setMessage(FeedStringIds.confirmMessage)
                            setPositiveButton(FeedStringIds.confirmButton) { _, _ -> evt.onConfirm() }
                            setNegativeButton(FeedStringIds.cancelButton, null)
                            create().show()
                        }
                    }
                    is PostsEvent.CountEvent -> scrollToAndHighlight(evt.count)
                }
            }
            .launchIn(lifecycleScope)

        // This is separate from PostsState, so the progress view can appear over loaded posts.
        viewModel.observeUpdating()
            .flowWithLifecycle(lifecycle)
            .onEach { updating ->
                binding.progress.root.isVisible = updating
            }
            .launchIn(lifecycleScope)

        // Each style has its own scroll control: the up button in FEED and the down view in CHAT.
        viewModel.observeLoading()
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { loading ->
                val view = when (viewModel.style) {
                    FeedStyle.FEED -> binding.retryButton
                    FeedStyle.CHAT -> binding.listContainer
                }
                if (loading) {
                    view.scaleIn(scaleX = 0.8f, scaleY = 0.8f)
                } else {
                    view.hide()
                }
            }
            .launchIn(lifecycleScope)

        viewModel.observeUnreadCount()
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach { message ->
                when (viewModel.style) {
                    FeedStyle.FEED -> {
                        // A count of zero or below shows the plain label and not a number.
                        if (message > 0) {
                            binding.retryButton.text = context.getString(FeedStringIds.scrollUpCountFormat, message)
                        } else {
                            binding.retryButton.setText(FeedStringIds.scrollUpLabel)
                        }
                    }
                    FeedStyle.CHAT -> {
                        // In CHAT the count appears in the title text, which is hidden when there
                        // are no unread posts.
                        if (message > 0) {
                            binding.titleText.text = message.toString()
                            binding.titleText.fadeIn()
                        } else {
                            binding.titleText.hide()
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

}

// Converts a dp value to whole pixels using the system display metrics.
private fun Int.toDp(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()
