/*
 * Closes the menu and brings the destination's top view into the content container. The view
 * factory fetches or creates the top view, which is moved into contentView, while the visible menu
 * view saves its state under its transition tag. The menu view then shrinks, fades and slides
 * toward an origin-dependent offset as the top view fades in and rises from below the screen,
 * either at once or over 300 ms. Afterwards the menu container is hidden, the listener hears that
 * the top view appeared, and stale views are removed.
 */
package com.syrefen.flow

import com.clean.country.R

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import dalbezo.core.animation.awaitEnd
import dalbezo.core.view.awaitAnimationFrame
import dalbezo.core.view.awaitPreDraw
import com.syrefen.flow.ViewKey.Origin
import app.util.getDimensionFromTheme
import app.ui.util.getAvailableWindowSize
import java.util.NoSuchElementException

class TransitionMenuHide(context: Context) : Transition {

    private val screenSize = context.getAvailableWindowSize()
    private val menuOffset = context.getDimensionFromTheme(R.attr.layoutId)

    @SuppressLint("Recycle")
    override suspend fun transition(views: TraversalViews) {
        val contentView = views.contentView
        val menuView = views.menuView

        val topView = contentView.run {
            // A destination whose top key class carries Menu2 yields no content view, so the call
            // ends in NoSuchElementException.
            if (views.traversal.destination.top<ViewKey>().javaClass.isAnnotationPresent(Menu2::class.java)) {
                null
            } else {
                views.viewFactory.getOrCreateView(context, views.traversal, views.traversal.destination.top()).apply {
                    val parentView = parent
                    // A view already inside contentView is left in place and triggers no removed
                    // or added callbacks.
                    if (parentView != contentView) {
                        if (parentView is ViewGroup) {
                            parentView.removeView(this)
                            views.viewListener.onViewRemoved(this)
                        }
                        contentView.addView(this)
                        views.viewListener.onViewAdded(this)
                    }
                }
            }
        } ?: throw NoSuchElementException("contentTopView is missing")

        val menuTopView = menuView.run {
            if (childCount == 0) null else getChildAt(0)
        }?.apply {
            // State is saved only for a menu view that carries a transition tag, and the tag
            // selects which traversal state entry receives it.
            getTag(R.id.transition_tag)?.let {
                views.traversal.getState(it).save(this)
            }
        } ?: throw NoSuchElementException("menuView is missing")

        val offset = when (views.traversal.destination.top<ViewKey>().origin) {
            // Example: menuOffset 100 on a 1080 by 1920 window gives (-490, -910) for LEFT and
            // (590, -910) for RIGHT.
            Origin.LEFT -> PointF((menuOffset - screenSize.width) / 2.0f, (menuOffset - screenSize.height) / 2.0f)
            Origin.RIGHT -> PointF((menuOffset + screenSize.width) / 2.0f, (menuOffset - screenSize.height) / 2.0f)
        }

        contentView.visibility = View.VISIBLE

        menuTopView.alpha = 1.0f
        topView.run {
            alpha = 0.0f
            translationY = screenSize.height.toFloat()
        }
        // Without animation the final values are set directly, but the method still waits for a
        // pre-draw before finishing.
        if (!views.traversal.destination.top<ViewKey>().isAnimated) {

            menuTopView.run {
                scaleX = 0.0f
                scaleY = 0.0f
                translationX = offset.x
                translationY = offset.y
                alpha = 0.0f
            }
            topView.run {
                alpha = 1.0f
                translationY = 0.0f
            }

            topView.awaitPreDraw()
            menuView.visibility = View.GONE
            views.viewListener.onViewAppeared(topView)
            views.viewManager.removeStaleViews(views.traversal)
            return
        }

        topView.awaitPreDraw()
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(menuTopView, View.SCALE_X, 1.0f, 0.0f).setDuration(300),
                ObjectAnimator.ofFloat(menuTopView, View.SCALE_Y, 1.0f, 0.0f).setDuration(300),
                ObjectAnimator.ofFloat(menuTopView, View.TRANSLATION_X, offset.x).setDuration(300),
                ObjectAnimator.ofFloat(menuTopView, View.TRANSLATION_Y, offset.y).setDuration(300),
                ObjectAnimator.ofFloat(menuTopView, View.ALPHA, 0.0f).setDuration(300),
                ObjectAnimator.ofFloat(topView, View.ALPHA, 1.0f).setDuration(300),
                ObjectAnimator.ofFloat(topView, View.TRANSLATION_Y, 0.0f).setDuration(300)
            )
            start()
            awaitEnd()
        }
        // Waiting one more frame lets the final animated state be drawn before the menu container
        // is hidden.
        topView.awaitAnimationFrame()

        menuView.visibility = View.GONE
        views.viewListener.onViewAppeared(topView)
        views.viewManager.removeStaleViews(views.traversal)
    }
}
