/*
 * Provides a scroll view that remembers which field held focus across state save and restore, and
 * gives that field focus again the next time focus enters its descendants. onSaveInstanceState
 * records the id of the innermost focused view in a Bundle, and onRestoreInstanceState reads it
 * back into pendingFocusId. onRequestFocusInDescendants uses that id once and otherwise falls back
 * to FocusFinder.
 */
package com.syrefen.profile.ui.edit

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.os.bundleOf

internal class EditProfileFieldsView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null,
    defStyle: Int = 0) : ScrollView(context, attributes, defStyle) {

    /**
     * Consumed and cleared by the next onRequestFocusInDescendants call.
     */
    private var pendingFocusId: Int? = null

    /**
     * Reused by isWithinViewport so that each check does not allocate a new Rect.
     */
    private val tempRect = Rect()

    // Descends to the innermost focused view.
    private fun findFocusedLeaf(): View? {
        var focused: View? = focusedChild

        while (focused is ViewGroup) {
            focused = focused.focusedChild
        }
        return focused
    }

    private fun isOutOfView(view: View): Boolean = !isWithinViewport(view, height)

    private fun isWithinViewport(view: View, viewHeight: Int): Boolean {
        view.getDrawingRect(tempRect)
        offsetDescendantRectToMyCoords(view, tempRect)
        // Compares the view's rect, mapped into this scroll view's content coordinates, with the
        // visible range. For example, scrollY 400 and height 800 show 400..1200, so a view
        // spanning 1300..1400 is out, while one touching an edge counts as visible.
        return tempRect.bottom >= scrollY && tempRect.top <= scrollY + viewHeight
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val focusId = pendingFocusId

        var nextFocus: View? = when (focusId) {
            null -> null
            else -> {
                pendingFocusId = null
                findViewById<View>(focusId)
            }
        }

        // Relative directions are mapped to the absolute ones FocusFinder searches with.
        val realFocusType = when (direction) {
            FOCUS_BACKWARD -> FOCUS_UP
            FOCUS_FORWARD -> FOCUS_DOWN
            else -> direction
        }

        // If no id was saved, or no view has it, the search falls back to FocusFinder, starting
        // from the previously focused rect when there is one.
        if (null == nextFocus) {
            nextFocus = when {
                null == previouslyFocusedRect -> {
                    FocusFinder.getInstance().findNextFocus(this, null, realFocusType)
                }
                else -> FocusFinder.getInstance().findNextFocusFromRect(this, previouslyFocusedRect, realFocusType)
            } ?: return false
        }

        // A candidate that is scrolled out of view is refused rather than focused.
        if (isOutOfView(nextFocus)) return false

        return nextFocus.requestFocus(realFocusType, previouslyFocusedRect)
    }

    override fun onRestoreInstanceState(state: Parcelable?) = when (state) {
        is Bundle -> {
            // If no view had focus at save time, the stored value is null, which getInt reads back
            // as 0.
            pendingFocusId = state.getInt("fields.state.focus")
            super.onRestoreInstanceState(state.getParcelable<Parcelable>("fields.state.super"))
        }
        else -> super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable {
        val view = findFocusedLeaf()

        pendingFocusId = view?.id
        return bundleOf(
            "fields.state.super" to super.onSaveInstanceState(),
            "fields.state.focus" to pendingFocusId
        )
    }
}
