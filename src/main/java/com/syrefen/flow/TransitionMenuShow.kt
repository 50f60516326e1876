/*
 * Opens the menu over the content container with a 300 ms animation. The existing menu child is
 * reused or a new one is created. It is then faded in and returned to unit scale and zero
 * translation, undoing the offsets left by TransitionMenuHide, while the topmost content view
 * fades out. Afterwards the content container is hidden and emptied, with disappear and remove
 * callbacks for each child, and the menu view is reported as appeared.
 */
package com.syrefen.flow

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.children
import dalbezo.core.animation.awaitEnd
import dalbezo.core.view.awaitAnimationFrame
import dalbezo.core.view.awaitPreDraw

class TransitionMenuShow : Transition {

    @SuppressLint("Recycle")
    override suspend fun transition(views: TraversalViews) {
        val contentView = views.contentView
        val menuView = views.menuView

        val menuTopView = menuView.run {
            if (childCount == 0) null else getChildAt(0)
        } ?: views.viewFactory.getOrCreateView(menuView.context, views.traversal, views.traversal.destination.top()).apply {
            // Only an empty menu container receives the created view, keeping the menu view as its
            // first child.
            if (menuView.childCount == 0) {
                menuView.addView(this)
                views.viewListener.onViewAdded(this)
            }
        }

        menuView.visibility = View.VISIBLE
        contentView.visibility = View.VISIBLE
        menuTopView.run {
            visibility = View.VISIBLE
            alpha = 0.0f
        }

        for (i in 0 until contentView.childCount) {
            views.viewListener.onViewWillDisappear(contentView.getChildAt(i))
        }

        // Only the last child, the one drawn on top, is faded; with no children it is null and
        // filterNotNull drops its animator.
        val oldTopView = contentView.run {
            if (childCount == 0) null else getChildAt(childCount - 1)
        }

        menuTopView.awaitPreDraw()
        AnimatorSet().apply {
            playTogether(
                listOf(
                    oldTopView?.run {
                        ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f).setDuration(300)
                    },
                    ObjectAnimator.ofFloat(menuTopView, View.ALPHA, 1.0f).setDuration(300),
                    ObjectAnimator.ofFloat(menuTopView, View.SCALE_X, 1.0f).setDuration(300),
                    ObjectAnimator.ofFloat(menuTopView, View.SCALE_Y, 1.0f).setDuration(300),
                    ObjectAnimator.ofFloat(menuTopView, View.TRANSLATION_X, 0.0f).setDuration(300),
                    ObjectAnimator.ofFloat(menuTopView, View.TRANSLATION_Y, 0.0f).setDuration(300)
                ).filterNotNull()
            )
            start()
            awaitEnd()
        }

        menuTopView.awaitAnimationFrame()

        contentView.visibility = View.GONE

        // The children are copied before removeAllViews so each can still be reported as removed
        // afterwards.
        val contentViews = contentView.children.toList()
        contentViews.forEach { views.viewListener.onViewDisappeared(it) }
        contentView.removeAllViews()
        contentViews.forEach { views.viewListener.onViewRemoved(it) }

        views.viewListener.onViewAppeared(menuTopView)
        views.viewManager.removeStaleViews(views.traversal)
    }
}
