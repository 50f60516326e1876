/*
 * Shows a badge inside the toolbar's navigation icon while BadgeService reports a count above
 * zero. updateBadge looks for a layer with the badge id in a LayerDrawable icon and replaces it
 * with a tint-ignoring copy of the badge resource. It then starts a presenter coroutine that
 * switches that layer's alpha as the count changes. The outer bind and unbind only forward to the
 * presenter, which does not exist until an icon with a badge layer arrives. The presenter cancels
 * its scope's children rather than the scope itself, so it can be bound again after an unbind.
 */
package com.syrefen.toolbar

import com.clean.country.R

import android.annotation.SuppressLint
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.graphics.drawable.DrawableWrapper
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import com.syrefen.badges.BadgeService
import com.syrefen.ioScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ToolbarBadge(
    private val context: Context,
) : KoinComponent {

    /**
     * Stays null until updateBadge sees an icon with a badge layer, so bind and unbind do nothing
     * before then.
     */
    private var presenter: Presenter? = null

    fun bind() = presenter?.bind()

    fun updateBadge(drawable: Drawable?) {
        // Stops observation for the previous icon even when the new icon has no badge layer or the
        // API level is too low.
        presenter?.unbind()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return

        if (drawable is LayerDrawable) {
            val badgeDrawable = drawable.findDrawableByLayerId(R.id.badge) ?: return
            // One presenter is reused across icon changes; only its badge drawable changes.
            presenter = (presenter ?: Presenter(context)).also {
                it.attachBadge(drawable, badgeDrawable)
                it.bind()
            }
        }
    }

    fun unbind() = presenter?.unbind()

    private class Presenter(
        private val context: Context
    ) : KoinComponent {

        private val scope = ioScope()

        private val badges by inject<BadgeService>()

        private var badgeDrawable: Drawable? = null

        fun bind() {
            // Cancelling before launching keeps at most one collector running, even when
            // updateBadge and onAttachedToWindow both call bind.
            scope.coroutineContext.cancelChildren()

            badges.observeCount()
                .map { count -> count > 0 }
                .onEach { visible -> badgeDrawable?.alpha = if (visible) 0xFF else 0 }
                .launchIn(scope)
        }

        fun attachBadge(layerDrawable: LayerDrawable, badgeDrawable: Drawable) {
            // A badge that is already wrapped is reused, so passing the same icon again does not
            // wrap it twice.
            this.badgeDrawable = if (badgeDrawable is BadgeDrawable) {
                badgeDrawable
            } else {
                AppCompatResources.getDrawable(context, R.drawable.badge)
                    ?.mutate()
                    ?.let(::BadgeDrawable)
                    ?.also { it.alpha = 0 }
                    ?.also {
                        // The layer drawable is mutated before the badge layer is swapped, so the
                        // change is not shared with other drawables loaded from the same resource.
                        val newLayerDrawable = layerDrawable.mutate() as LayerDrawable
                        newLayerDrawable.setDrawableByLayerId(R.id.badge, it)
                    }
                    ?: throw IllegalArgumentException("Unable to find drawable resource")
            }
        }

        fun unbind() {
            scope.coroutineContext.cancelChildren()
        }

        /**
         * Ignores tints and color filters applied from outside.
         */
        @SuppressLint("RestrictedApi")
        class BadgeDrawable(
            wrappedDrawable: Drawable,
        ) : DrawableWrapper(wrappedDrawable) {

            override fun setTint(tintColor: Int) = Unit
            override fun setTintList(tint: ColorStateList?) = Unit
            override fun setColorFilter(color: Int, mode: PorterDuff.Mode) = Unit
            override fun setColorFilter(colorFilter: ColorFilter?) = Unit
        }
    }
}
