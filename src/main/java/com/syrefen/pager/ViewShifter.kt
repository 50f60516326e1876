/*
 * Holds at most one child and reports each view's lifecycle to an injected FlowViewListener.
 * setView retires the current child and either adds the new view at once or, if it has no size
 * yet, adds it in a coroutine and waits for its pre-draw. The first view added that way also runs
 * the queued actions and slides the shifter in from the bottom.
 */
package com.syrefen.pager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import dalbezo.core.view.awaitPreDraw
import com.syrefen.flow.FlowViewListener
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.ioScope
import com.syrefen.view.slideInFromBottom
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.NoSuchElementException

/**
 * A view group that shows one view at a time and switches between views.
 */
class ViewShifter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), ViewLifecycleListener, KoinComponent {

    /**
     * These actions run only once, just before the first deferred slide-in, and as a set they keep
     * each lambda only once.
     */
    private val pendingActions = mutableSetOf<() -> Unit>()
    private val viewListener by inject<FlowViewListener>()
    private val scope = ioScope()
    /**
     * Cleared after the first deferred view appears, so the slide-in happens once, while
     * immediately added views leave it set.
     */
    private var animationPending = true

    /**
     * The adapter to provide the next view.
     */
    var adapter: ViewShifterAdapter<*>? = null
        set(value) {
            // The outgoing adapter's cached views are destroyed before the new adapter takes over.
            field?.clearViews()
            field = value
        }

    val view: View?
        get() = adapter?.currentView

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun addAction(action: () -> Unit) = pendingActions.add(action)

    /**
     * Forwards the event to the first child, which setView keeps as the only one, and does nothing
     * when the shifter is empty.
     */
    override fun onViewAppeared() {
        if (childCount != 0) {
            if (childCount == 0) {
                throw NoSuchElementException("ViewGroup is empty.")
            }
            viewListener.onViewAppeared(getChildAt(0))
        }
    }

    override fun onViewDestroyed() {
        adapter?.clearViews()
    }

    override fun onViewDisappeared() {
        if (childCount != 0) {
            if (childCount == 0) {
                throw NoSuchElementException("ViewGroup is empty.")
            }
            viewListener.onViewDisappeared(getChildAt(0))
        }
    }

    override fun onViewWillDisappear() {
        if (childCount != 0) {
            if (childCount == 0) {
                throw NoSuchElementException("ViewGroup is empty.")
            }
            viewListener.onViewWillDisappear(getChildAt(0))
        }
    }

    /**
     * Sets the [next] view to show.
     * The previous one is removed before the new one is added.
     */
    fun setView(next: View?) {
        // Cancels any previous pending additions.
        scope.coroutineContext.cancelChildren()

        val previous = if (childCount == 0) {
            null
        } else {
            getChildAt(0)
        }

        // The outgoing view is told that it will disappear and has disappeared before it is
        // detached, and that it was removed afterwards.
        if (previous != null) {
            viewListener.onViewWillDisappear(previous)
            viewListener.onViewDisappeared(previous)
        }

        removeAllViews()

        if (previous != null) {
            viewListener.onViewRemoved(previous)
        }

        if (next == null) {
            return
        }

        // A view that already has a width or a height is added and reported right away, with no
        // animation.
        if (next.width > 0 || next.height > 0) {
            viewListener.onViewAdded(next)
            addView(next)
            viewListener.onViewAppeared(next)
        } else {
            // The view has no size yet.
            // Waits until it's drawn.
            scope.launch {
                addView(next)

                viewListener.onViewAdded(next)
                // Suspends until the view is about to be drawn, so onViewAppeared fires once the
                // view is laid out.
                next.awaitPreDraw()
                viewListener.onViewAppeared(next)

                if (animationPending) {
                    pendingActions.forEach { it.invoke() }
                    this@ViewShifter.slideInFromBottom()
                    animationPending = false
                }
            }
        }

    }

}
