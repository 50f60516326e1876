/*
 * Overlay that shows a progress indicator while work runs, then swaps it for a success indicator
 * before hiding itself. Callers use showProgress to reveal it and call complete from a coroutine
 * to animate the swap. resetState returns it to hidden with the progress view ready, and it also
 * runs when complete is cancelled. Each entry point first ends any running transition on the view,
 * so a half-finished animation cannot leave both indicators in a mixed state.
 */
package com.syrefen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.syrefen.view.hide
import com.syrefen.view.show
import databinding.CompletableProgressViewBinding
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

internal class CompletableProgressView : FrameLayout {

  private val binding = CompletableProgressViewBinding.inflate(LayoutInflater.from(context), this)

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : super(context, attrs, defStyleAttr) {
    // Being clickable, the overlay consumes touches so they do not reach views underneath while it
    // is shown.
    isClickable = true
    resetState()
  }

  fun resetState() {
    TransitionManager.endTransitions(this)

    binding.progressView.run {
      visibility = View.VISIBLE
      alpha = 1f
    }
    binding.successView.visibility = View.GONE

    this.visibility = View.GONE
    this.alpha = 0f
  }

  suspend fun showProgress() {
    TransitionManager.endTransitions(this)

    binding.progressView.run {
      visibility = View.VISIBLE
      alpha = 1f
    }
    binding.successView.visibility = View.GONE

    this.visibility = View.VISIBLE
    this.show()
  }

  suspend fun complete() {
    delay(300)

    // Swaps the progress view for the success view and waits until the transition has ended.
    suspendCancellableCoroutine<Unit> { continuation ->
      val onEndListener = ResumeOnEndListener(continuation)
      val transition = AutoTransition().apply { addListener(onEndListener) }
      
      continuation.invokeOnCancellation {
        transition.removeListener(onEndListener)
        resetState()
      }

      // The transition records the current state here, so the visibility changes on the next two
      // lines are what it animates.
      TransitionManager.beginDelayedTransition(this, transition)

      binding.progressView.visibility = View.GONE
      binding.successView.visibility = View.VISIBLE
    }

    delay(300)
    this.hide()
  }

  class ResumeOnEndListener(
      private val continuation: CancellableContinuation<Unit>
  ) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
      // Guards against resuming a continuation that was already cancelled or resumed, which would
      // throw.
      if (continuation.isActive) {
        continuation.resume(Unit)
      }
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
  }
}
