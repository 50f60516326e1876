/*
 * Shows a feed theme as a toolbar frame whose container holds a posts list. The view is its own
 * lifecycle and view model store owner, delegating both to flow-backed owners. setViewModel sets
 * the toolbar title and adds a FeedPostsView at once, then loads the theme in a coroutine and only
 * afterwards resolves the posts view model with the theme, the organizer flag and a
 * ResourceHelper.
 */
package com.syrefen.feeds.ui.theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.getViewModel
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ToolbarFrameBinding
import com.syrefen.app.ResourceHelper
import com.syrefen.feeds.ui.posts.FeedPostsView
import com.syrefen.feeds.ui.posts.FeedPostsViewModel
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.FlowViewModelStoreOwner
import com.syrefen.lifecycle.forwardLifecycleTo
import kotlinx.coroutines.launch
import app.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf

class FeedThemeView(context: Context,
                    set: AttributeSet? = null) : ConstraintLayout(context, set),
    LifecycleOwner,
    ViewModelStoreOwner {

    private val lifecycleOwner = FlowLifecycleOwner()
    private val viewModelStoreOwner = FlowViewModelStoreOwner()

    private val binding = ToolbarFrameBinding.inflate(LayoutInflater.from(this.context), this)

    init {
        fitsSystemWindows = true
    }

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    override val viewModelStore: ViewModelStore get() = viewModelStoreOwner.viewModelStore

    fun setViewModel(viewModel: FeedThemeViewModelApi) {
        binding.toolbar.title = viewModel.title

        // The posts view is attached before the theme loads, so it has no view model until the
        // coroutine finishes.
        val view = FeedPostsView(context)
        lifecycle.forwardLifecycleTo(view)
        binding.container.addView(view)

        // lifecycleScope follows this view's own lifecycle, so a pending theme load is cancelled
        // once that lifecycle is destroyed.
        lifecycleScope.launch {
            val theme = viewModel.getTheme()
            view.setViewModel(this@FeedThemeView.getViewModel(null, FeedPostsViewModel::class,
                { ViewModelOwner.from(this@FeedThemeView) },
                { parametersOf(FeedPostsViewModel.Params(theme, viewModel.isOrganizer()), ResourceHelper(context)) }))
        }
    }
}
