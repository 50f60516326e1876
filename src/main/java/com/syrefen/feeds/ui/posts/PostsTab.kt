package com.syrefen.feeds.ui.posts

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import com.syrefen.feeds.LayoutIds
import com.syrefen.lifecycle.forwardLifecycleTo
import com.syrefen.pager.TabItem
import com.syrefen.pager.createTitle
import com.syrefen.pager.inflateTabView
import com.google.android.material.tabs.TabLayout

internal class PostsTab(
    private val title: String,
    private val viewModel: (ViewModelStoreOwner) -> PostsViewModel,
    private val lifecycle: Lifecycle
) : TabItem {

    override fun createTitle(context: Context): TabItem.TabTitle = createTitle(title)

    override fun createTabView(context: Context, tab: TabLayout.Tab): View = inflateTabView(
        context = context,
        tab = tab,
        layout = LayoutIds.postsTab
    )

    /**
     * Lifecycle forwarding runs first. The new view itself is then passed to the factory as its
     * ViewModelStoreOwner argument, and the factory runs once per created content view.
     */
    override fun createContent(context: Context): PostsTabView = PostsTabView(context).also {
        lifecycle.forwardLifecycleTo(it)
        it.setViewModel(viewModel(it))
    }
}
