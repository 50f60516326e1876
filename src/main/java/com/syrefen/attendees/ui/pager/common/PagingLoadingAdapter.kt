package com.syrefen.attendees.ui.pager.common

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import viewholder.BindingViewHolder

internal class PagingLoadingAdapter(
  private val onRetry: () -> Unit
) : LoadStateAdapter<BindingViewHolder<PagingLoadingView>>() {

  override fun onBindViewHolder(holder: BindingViewHolder<PagingLoadingView>, loadState: LoadState) {
    holder.view.setState(loadState)
  }

  /**
   * loadState is not used here; onBindViewHolder applies it to the view.
   */
  override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BindingViewHolder<PagingLoadingView> {
    val view = PagingLoadingView(parent.context)
    // Every footer view created here calls the same onRetry.
    view.setOnRetryClickListener(onRetry)
    return BindingViewHolder(view)
  }
}
