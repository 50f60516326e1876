package com.syrefen.feeds.ui.posts

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class PostsScrollListener(
    private val viewModel: PostsViewModel,
    private val manager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    /**
     * Reports the visible range on every scroll callback. Either index is RecyclerView.NO_POSITION
     * (-1) when no item is shown.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        viewModel.scrollTo(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
    }

}
