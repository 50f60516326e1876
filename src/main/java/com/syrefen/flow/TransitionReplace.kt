/*
 * Replaces the content view's children with the view for the destination's top key. The view comes
 * from the view factory, is moved into the content view if needed, and is awaited until its
 * pre-draw pass. Then the first old child's hide and the new view's show run as two concurrent
 * coroutines. Afterwards the old children have their state saved and are removed, and the view
 * manager drops stale cached views. Listener order: WillDisappear before animating, then
 * Disappeared and Removed, and Appeared last.
 */
package com.syrefen.flow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import dalbezo.core.view.awaitPreDraw
import com.syrefen.view.hide
import com.syrefen.view.show
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Transition that replaces the current content views with the view of the new top key.
 * Uses a context for creating views.
 */
class TransitionReplace(private val context: Context) :
        Transition {
    override suspend fun transition(
            context: TraversalViews
    ) {
        val parentView = context.contentView

        // Snapshot taken before next is added; only the first old child stays opaque, so at most
        // one old view shows through.
        val currentChildren = parentView.children.toList()
        currentChildren.forEach { it.alpha = 0f }
        currentChildren.firstOrNull()?.alpha = 1f

        // Throws ClassCastException if the destination's top key is not a ViewKey.
        val nextKey = context.traversal.destination.top<Any>() as ViewKey

        val next = context.viewFactory.getOrCreateView(
                            this@TransitionReplace.context,
                            context.traversal,
                            nextKey
                    )

        next.alpha = 0f

        val currentParent = next.parent
        // A cached view already under parentView is not re-added, so onViewAdded is skipped for
        // it.
        if (currentParent !== parentView) {
            (currentParent as? ViewGroup)?.let {
                it.removeView(next)
                context.viewListener.onViewRemoved(next)
            }
            parentView.addView(next)
            context.viewListener.onViewAdded(next)
        }

        parentView.visibility = View.VISIBLE
        currentChildren.forEach { context.viewListener.onViewWillDisappear(it) }

        // Wait for the view to be drawn
        next.awaitPreDraw()

        // Animate
        coroutineScope {
            // coroutineScope returns only after both launched animations finish.
            listOf(
                    launch {
                        if (currentChildren.isNotEmpty()) {
                            val first = currentChildren.first()
                            if (nextKey.isAnimated) {
                                first.hide(endVisibility = View.VISIBLE)
                            } else {
                                first.visibility = View.VISIBLE
                                first.alpha = 0f
                            }
                        }
                    },
                    launch {
                        if (nextKey.isAnimated) {
                            next.show()
                        } else {
                            next.visibility = View.VISIBLE; next.alpha = 1f
                        }
                    }
            ).joinAll()
        }

        // next may already be among these children when reused from cache; the identity check
        // keeps it attached.
        currentChildren.forEach {
            if (it !== next) {
                context.viewListener.onViewDisappeared(it)
                // Only tagged views get their state saved, so getOrCreateView can restore it
                // later.
                it.getTag(TransitionTags.KEY)?.let { key -> context.traversal.getState(key).save(it) }
                parentView.removeView(it)
                context.viewListener.onViewRemoved(it)
            }
        }

        context.viewListener.onViewAppeared(next)
        // Runs last, after old views are detached.
        context.viewManager.removeStaleViews(context.traversal)
    }
}
