package com.syrefen.feeds.ui.posts

import activity.ActivityRefFactory
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.getViewModel
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FeedPagerBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.syrefen.api.errorMessage
import com.syrefen.feeds.FeedStringIds
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.mediapicker.MediaPicker
import com.syrefen.pager.TabLayoutBinder
import com.syrefen.pager.TabPagerAdapter
import com.syrefen.ui.widget.loadImage
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.parametersOf
import services.activityService

/**
 * A feed theme's posts in tabs (all posts and, where the theme filters them, the organizers'
 * posts) over a pager, with the composer of a new post below: text, one picked image and the post
 * being replied to.
 */
class FeedPostsView(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), LifecycleOwner, ViewModelStoreOwner {

    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    override val viewModelStore: ViewModelStore get() = viewModelStoreOwner.viewModelStore

    private val binding = FeedPagerBinding.inflate(LayoutInflater.from(context), this)

    private val tabsAdapter = TabPagerAdapter<PostsTab>(binding.pager)

    private val mediaPicker = MediaPicker(
        context,
        "feed.picker.${UUID.randomUUID()}",
        MediaPicker.Options(),
        this,
        ActivityRefFactory.create(context),
        context.activityService.activity.savedStateRegistry,
        object : MediaPicker.Callback {
            override fun onMediaPicked(media: MediaPicker.Media) {
                viewModel?.pickMedia(context, media)
            }

            override fun onError(throwable: Throwable) {
                viewModel?.showError(throwable)
            }

            override fun onCancel() = Unit
        }
    )

    /**
     * Set once per view model; setting the same one again binds nothing twice.
     */
    @set:JvmName("bindViewModel")
    var viewModel: FeedPostsTabView? = null
        set(value) {
            if (value == null || value === field) return
            field = value
            bind(value)
        }

    init {
        binding.tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.pager))
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabs))
    }

    fun setViewModel(viewModel: FeedPostsTabView) {
        this.viewModel = viewModel
    }

    private fun bind(viewModel: FeedPostsTabView) {
        val theme = viewModel.adapterView
        val tabs = mutableListOf(createTab(viewModel, theme.commonTabTitle, false))
        if (theme.hasFilter) {
            tabs += createTab(viewModel, theme.organizersTabTitle, true)
        }
        tabsAdapter.setTabs(tabs)
        TabLayoutBinder.bind(binding.tabs, tabs, binding.pager.currentItem)
        binding.tabs.isVisible = tabs.size > 1

        binding.input.doAfterTextChanged { viewModel.showMessage(it?.toString().orEmpty()) }
        binding.sendButton.setOnClickListener { viewModel.requestPermission(context) }
        binding.backButton.setOnClickListener { mediaPicker.pickImage() }
        binding.mediaPicker.setOnClearListener { viewModel.onRefresh() }
        binding.icon.setOnClickListener { viewModel.dismissDialog() }

        // Whether this user may post here: the composer, or a hint in its place.
        viewModel.observeLoading()
            .flowWithLifecycle(lifecycle)
            .onEach { canPost ->
                binding.group.isVisible = canPost
                binding.hint.isVisible = !canPost
            }
            .launchIn(lifecycleScope)

        viewModel.observeEmptyState()
            .flowWithLifecycle(lifecycle)
            .onEach { binding.sendButton.isEnabled = it }
            .launchIn(lifecycleScope)

        // While a post is being sent the pager is covered.
        viewModel.observeLoadingMore()
            .flowWithLifecycle(lifecycle)
            .onEach { binding.overlay.isVisible = it }
            .launchIn(lifecycleScope)

        viewModel.observeMediaPicker()
            .flowWithLifecycle(lifecycle)
            .onEach { media ->
                binding.mediaPicker.isVisible = media != null
                media?.let { binding.mediaPicker.showMedia(it.uri, it.name, it.mimeType, it.size) }
            }
            .launchIn(lifecycleScope)

        // The post being replied to.
        viewModel.observeItems()
            .flowWithLifecycle(lifecycle)
            .onEach { item ->
                binding.secondaryGroup.isVisible = item != null
                binding.label.text = item?.let { it.text ?: it.author.name }
                binding.preview.isVisible = item?.image != null
                binding.preview.loadImage(item?.image?.url)
            }
            .launchIn(lifecycleScope)

        viewModel.observeDialogs()
            .flowWithLifecycle(lifecycle)
            .onEach { dialog ->
                when (dialog) {
                    is PostsDialog.MessageDialog -> MaterialAlertDialogBuilder(context)
                        .setTitle(dialog.title)
                        .setMessage(dialog.message)
                        .setPositiveButton(FeedStringIds.okButton, null)
                        .show()
                    is PostsDialog.ConfirmDialog -> MaterialAlertDialogBuilder(context)
                        .setMessage(FeedStringIds.unauthorized_message)
                        .setPositiveButton(FeedStringIds.okButton) { _, _ -> dialog.onConfirm() }
                        .setNegativeButton(FeedStringIds.cancelButton, null)
                        .show()
                    is PostsDialog.ErrorDialog -> MaterialAlertDialogBuilder(context)
                        .setMessage(dialog.throwable.errorMessage(context))
                        .setPositiveButton(FeedStringIds.okButton, null)
                        .show()
                    // The post was taken: the composer is emptied.
                    is PostsDialog.CancelDialog -> binding.input.text = null
                    is PostsDialog.DismissDialog -> binding.input.clearFocus()
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun createTab(viewModel: FeedPostsTabView, title: String, fromOrganizersOnly: Boolean) = PostsTab(
        title,
        { owner ->
            owner.getViewModel<FeedPostsTabViewModel> {
                parametersOf(
                    PostsParams(viewModel.adapterView, viewModel.hasPermission(), fromOrganizersOnly) {
                        viewModel.onItemClicked(it)
                    }
                )
            }
        },
        lifecycle
    )
}
