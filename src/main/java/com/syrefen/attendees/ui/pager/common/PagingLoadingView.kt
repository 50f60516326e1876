/*
 * Footer view for paged lists, with error text, a retry button and a progress indicator inflated
 * into this FrameLayout. showLoading and showError each set all three parts, and resetViews hides
 * them and clears the text. setState maps a paging LoadState: Error shows the message and Loading
 * shows progress.
 */
package com.syrefen.attendees.ui.pager.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.paging.LoadState
import com.syrefen.api.errorMessage
import databinding.PagingLoadingBinding

class PagingLoadingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Inflates the layout with this view as parent, so its children are attached here at
   * construction.
   */
  private val binding = PagingLoadingBinding.inflate(LayoutInflater.from(context), this)

  fun setOnRetryClickListener(action: () -> Unit) {
    binding.retryView.setOnClickListener { action() }
  }

  fun resetViews() {
    binding.errorText.text = null
    binding.errorView.visibility = View.INVISIBLE
    binding.retryView.visibility = View.INVISIBLE
    binding.progressView.visibility = View.INVISIBLE
  }

  fun showError(error: Throwable) {
    // errorMessage turns the throwable into display text using this view's context.
    binding.errorText.text = error.errorMessage(context)
    binding.errorView.visibility = View.VISIBLE
    binding.retryView.visibility = View.VISIBLE
    binding.progressView.visibility = View.INVISIBLE
  }

  fun showLoading() {
    binding.errorText.text = null
    binding.errorView.visibility = View.INVISIBLE
    binding.retryView.visibility = View.INVISIBLE
    binding.progressView.visibility = View.VISIBLE
  }

  fun setState(state: LoadState) {
    if (state is LoadState.Error) {
      binding.errorText.text = state.error.errorMessage(context)
      binding.errorView.visibility = View.VISIBLE
    } else {
      binding.errorView.visibility = View.INVISIBLE
    }

    // For example, LoadState.NotLoading leaves both the progress and the error views invisible.
    binding.progressView.visibility = if (state is LoadState.Loading) {
      View.VISIBLE
    } else {
      View.INVISIBLE
    }
  }
}
