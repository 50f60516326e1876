/*
 * Acts as its own lifecycle owner and view model store owner, so tab view models and flow
 * collections are tied to this view. Assigning a model builds the tabs and starts collecting the
 * model's flows into the composer's widgets, and it cancels the collections of any previous model.
 * User input goes back to whichever model is current when it happens, and so do the media picker's
 * results. Dialogs requested by the model are built and shown here.
 */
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
import com.syrefen.api.errorMessage
import com.syrefen.feeds.FeedStringIds
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.mediapicker.MediaPicker
import com.syrefen.pager.TabPagerAdapter
import com.syrefen.ui.widget.clearImage
import com.syrefen.ui.widget.loadImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import org.koin.core.parameter.parametersOf
import services.activityService

/**
 * A feed theme's posts in a pager: a tab of all posts and, when the theme has the filter, a tab of
 * the organizers' posts, each a [PostsTab] with its own [FeedPostsTabViewModel]. Below the pager
 * is the composer of a new post: its text, a picked image, the post it replies to and the send
 * button, driven by a [FeedPostsTabView] (the [FeedPostsViewModel]).
 */
class FeedPostsView(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), LifecycleOwner, ViewModelStoreOwner {

    /**
     * The lifecycle and view model store are delegated to these two objects; the view only
     * forwards to them.
     */
    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    override val viewModelStore: ViewModelStore get() = viewModelStoreOwner.viewModelStore

    /**
     * The binding is inflated with this view as its parent, so its widgets become this layout's
     * content.
     */
    private val binding = FeedPagerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The tab adapter drives binding.pager with the PostsTab list that bind builds.
     */
    private val adapter = TabPagerAdapter<PostsTab>(binding.pager)

    /**
     * The collections of the current view model; a new view model cancels them.
     */
    private var bound: Job? = null

    /**
     * Setting another view model rebuilds the tabs and rebinds the composer to it.
     */
    var viewModel: FeedPostsTabView? = null
        set(value) {
            // Assigning the same instance again keeps the existing tabs and collections instead of
            // rebuilding them.
            if (field === value) return
            field = value
            // A null only clears the field and runs no bind.
            value?.let(::bind)
        }

    /**
     * The picker is registered with the activity's saved state registry under the key
     * feeds.picker, so the key must stay unique within that activity.
     */
    private val mediaPicker = MediaPicker(
        context,
        "feeds.picker",
        MediaPicker.Options(cropImage = false, saveAsPublic = false),
        this,
        ActivityRefFactory.get(context),
        context.activityService.activity.savedStateRegistry,
        object : MediaPicker.Callback {
            override fun onMediaPicked(media: MediaPicker.Media) {
                // The model is read when the result arrives, so the result goes to the model that
                // is current at that moment.
                viewModel?.pickMedia(context, media)
            }

            // A cancelled pick changes nothing.
            override fun onCancel() = Unit

            override fun onError(throwable: Throwable) {
                viewModel?.showError(throwable)
            }
        }
    )

    /**
     * Every listener reaches the model through viewModel?, so input made before a model is set is
     * ignored.
     */
    init {
        binding.tabs.setupWithViewPager(binding.pager)
        // A null text is sent to the model as an empty string.
        binding.input.doAfterTextChanged { viewModel?.showMessage(it?.toString().orEmpty()) }
        binding.sendButton.setOnClickListener { viewModel?.requestPermission(context) }
        binding.backButton.setOnClickListener { mediaPicker.pickImage() }
        binding.mediaPicker.setOnClearListener { viewModel?.onRefresh() }
        binding.overlay.setOnClickListener { viewModel?.dismissDialog() }
    }

    @JvmName("bindViewModel")
    fun setViewModel(viewModel: FeedPostsTabView) {
        this.viewModel = viewModel
    }

    private fun bind(model: FeedPostsTabView) {
        val theme = model.adapterView

        // The common tab is always first, and the organizers tab is added only when the theme has
        // the filter, giving one or two tabs.
        val tabs = listOf(createTab(model, theme.commonTabTitle, false)) +
            if (theme.hasFilter) listOf(createTab(model, theme.organizersTabTitle, true)) else emptyList()
        adapter.setTabs(tabs)
        // Custom tab views are set after setTabs, once the tab strip holds one tab per page; a
        // missing tab is skipped.
        tabs.forEachIndexed { i, item ->
            binding.tabs.getTabAt(i)?.let { it.customView = item.createTabView(context, it) }
        }
        // A single tab needs no tab strip.
        binding.tabs.isVisible = tabs.size > 1

        // Collections of the previous model stop here, so two models never write to the same
        // widgets.
        bound?.cancel()
        // The new job is a child of the lifecycle scope's job, so these collections also end with
        // the lifecycle and can still be cancelled on their own by the next bind.
        bound = Job(lifecycleScope.coroutineContext[Job])
        val scope = lifecycleScope

        // Each flow is collected only while the lifecycle is at least started, through
        // flowWithLifecycle.
        model.observeLoading()
            .flowWithLifecycle(lifecycle)
            .onEach { canPost ->
                binding.group.isVisible = canPost
                // The composer group and the hint are never shown together: true shows the group,
                // false shows the hint.
                binding.hint.isVisible = !canPost
            }
            .launchIn(scope + bound!!)

        model.observeEmptyState()
            .flowWithLifecycle(lifecycle)
            .onEach { binding.sendButton.isEnabled = it }
            .launchIn(scope + bound!!)

        // While sending, the text input and the back button are disabled, so the message and the
        // image cannot change mid-send.
        model.observeLoadingMore()
            .flowWithLifecycle(lifecycle)
            .onEach { sending ->
                binding.input.isEnabled = !sending
                binding.backButton.isEnabled = !sending
            }
            .launchIn(scope + bound!!)

        model.observeMediaPicker()
            .flowWithLifecycle(lifecycle)
            .onEach { media ->
                binding.mediaPicker.isVisible = media != null
                // A null media value hides the picker widget and leaves its old content as it is.
                media?.let { binding.mediaPicker.showMedia(it.uri, it.name, it.mimeType, it.size) }
            }
            .launchIn(scope + bound!!)

        // A non-null item shows the secondary group and the overlay with the author's name and
        // image; tapping the overlay asks the model to dismiss.
        model.observeItems()
            .flowWithLifecycle(lifecycle)
            .onEach { item ->
                binding.secondaryGroup.isVisible = item != null
                binding.overlay.isVisible = item != null
                binding.label.text = item?.author?.name
                val image = item?.image
                // With no image the preview is cleared, so an earlier item's image does not stay
                // on screen.
                if (image == null) binding.preview.clearImage() else binding.preview.loadImage(url = image.url)
            }
            .launchIn(scope + bound!!)

        // Each emission builds and shows a new dialog, so one emitted twice is shown twice.
        model.observeDialogs()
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
                        .setPositiveButton(FeedStringIds.signInButton) { _, _ -> dialog.onConfirm() }
                        .setNegativeButton(FeedStringIds.cancelButton, null)
                        .show()
                    is PostsDialog.ErrorDialog -> MaterialAlertDialogBuilder(context)
                        .setMessage(dialog.throwable.errorMessage(context))
                        .setPositiveButton(FeedStringIds.okButton, null)
                        .show()
                    // The post is sent: its text is cleared from the composer.
                    is PostsDialog.CancelDialog -> binding.input.text = null
                    is PostsDialog.DismissDialog -> binding.input.clearFocus()
                }
            }
            .launchIn(scope + bound!!)
    }

    /**
     * A tab whose view model lives in the tab's own view; a reply to one of its posts goes to the
     * composer.
     */
    private fun createTab(model: FeedPostsTabView, title: String, fromOrganizersOnly: Boolean) =
        PostsTab(title, { owner ->
            owner.getViewModel<FeedPostsTabViewModel> {
                // hasPermission is read once when the tab is made, and a tap on one of the tab's
                // items goes to the composer's model.
                parametersOf(PostsParams(model.adapterView, model.hasPermission(), fromOrganizersOnly, model::onItemClicked))
            }
        }, lifecycle)
}
