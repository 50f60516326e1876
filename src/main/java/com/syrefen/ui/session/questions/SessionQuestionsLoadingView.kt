/*
 * Footer for a paged list that shows a progress indicator and an error message with a retry
 * button. The caller toggles each part on its own, so progress and error can be visible at the
 * same time.
 */
package com.syrefen.ui.session.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.PagingLoadingBinding

class SessionQuestionsLoadingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: PagingLoadingBinding = PagingLoadingBinding.inflate(LayoutInflater.from(context), this)

    fun hideError() {
        // INVISIBLE keeps the error area's space, whereas hiding the progress indicator uses GONE.
        binding.errorView.visibility = View.INVISIBLE
    }

    fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    /**
     * Each call replaces the previous retry listener.
     */
    fun setRetryAction(action: () -> Unit) {
        binding.retryView.setOnClickListener {
            action.invoke()
        }
    }

    fun showError(error: CharSequence) {
        binding.errorText.text = error
        binding.errorView.visibility = View.VISIBLE
    }

    fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }
}
