package com.syrefen.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE

import dalbezo.core.view.awaitAnimationFrame

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the ongoing list changing animation ends.
 * */
suspend fun RecyclerView.awaitAnimationEnd() {
  // Without an item animator there is nothing to wait for.
  val animator = itemAnimator ?: return
  suspendCancellableCoroutine<Unit> { cancellable ->
    animator.isRunning {
      cancellable.resume(Unit)
    }
  }
}

/**
 * Suspends until the current scrolling of this list has ended.
 * */
suspend fun RecyclerView.awaitScrollEnd() {
  // Waits one frame so that a scroll requested just before has a chance to update scrollState.
  awaitAnimationFrame()
  if (scrollState == SCROLL_STATE_IDLE) return

  suspendCancellableCoroutine<Unit> { cancellable ->
    val listener = object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == SCROLL_STATE_IDLE) {
          recyclerView.removeOnScrollListener(this)
          cancellable.resume(Unit)
        }
      }
    }
    // Removes the listener on cancellation so it does not outlive the coroutine.
    cancellable.invokeOnCancellation { removeOnScrollListener(listener) }
    addOnScrollListener(listener)
  }
}

/**
 * Jumps to the desired position and shows items with an offset.
 * Function is a shortcut for LM's scrollToPositionWithOffset call.
 * */
fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int) {
  (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset)
}

/**
 * Jumps to the beginning of the list.
 * */
fun RecyclerView.scrollToTop() {
  (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
}

/**
 * Performs smooth scrolling to the desired position and
 * suspends until the smooth scrolling ends.
 * */
suspend fun RecyclerView.smoothScrollToPositionAndWait(position: Int) {
  val lm = layoutManager as? LinearLayoutManager ?: return
  smoothScrollToPosition(position)
  awaitScrollEnd()
  while (true) {
    // A position outside the current items can never become visible.
    if (position !in 0 until lm.itemCount) return
    val first = lm.findFirstVisibleItemPosition()
    val last = lm.findLastVisibleItemPosition()
    // A smooth scroll can stop short of the target, so scrolling repeats until the position is
    // visible.
    if (position !in first..last) {
      smoothScrollToPosition(position)
      awaitScrollEnd()
    } else {
      return
    }
  }
}

/**
 * Proceeds smooth scrolling to the beginning of the list.
 * */
fun RecyclerView.smoothScrollToTop() {
  (layoutManager as? LinearLayoutManager)?.apply {
    // SNAP_TO_START puts item 0 at the top edge rather than scrolling only far enough to show it.
    object : LinearSmoothScroller(context) {
      override fun getVerticalSnapPreference() = SNAP_TO_START
    }.apply { targetPosition = 0 }.also(this::startSmoothScroll)
  }
}
