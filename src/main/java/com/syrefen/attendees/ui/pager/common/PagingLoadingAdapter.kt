/*
 * Footer adapter for paged lists that shows one PagingLoadingView per load state. Every view it
 * creates gets the same onRetry action, and binding only passes the new LoadState on to the view.
 */
package com.syrefen.attendees.ui.pager.common

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import viewholder.SimpleViewHolder

internal class PagingLoadingAdapter(
  private val onRetry: () -> Unit
) : LoadStateAdapter<SimpleViewHolder<PagingLoadingView>>() {

  override fun onBindViewHolder(holder: SimpleViewHolder<PagingLoadingView>, loadState: LoadState) {
    holder.view.setState(loadState)
  }

  override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): SimpleViewHolder<PagingLoadingView> {
    val view = PagingLoadingView(parent.context)
    view.setOnRetryClickListener(onRetry)
    return SimpleViewHolder(view)
  }
}
