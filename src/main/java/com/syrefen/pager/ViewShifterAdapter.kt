package com.syrefen.pager

import android.util.SparseArray
import android.view.View
import com.syrefen.flow.FlowViewListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A helper adapter to fetch views from the given list of items.
 * Instances of adapter set themselves as the adapters of the given view shifter.
 */
class ViewShifterAdapter<T : TabItem>(private val viewShifter: ViewShifter) : KoinComponent {

    private val viewListener by inject<FlowViewListener>()
    /**
     * Views keyed by item position, reused by selectPosition until setItems or clearViews drops
     * them.
     */
    private val viewCache = SparseArray<View>()
    private val items = mutableListOf<T>()
    /**
     * -1 means nothing is selected; currentItem throws while it is -1.
     */
    var currentPosition = -1
        private set

    val currentItem: T
        get() = items[currentPosition]

    val currentView: View?
        get() = viewCache[currentPosition]

    init {
        // Creating an adapter attaches it, clearing the views of the shifter's previous adapter.
        viewShifter.adapter = this
    }

    fun clearViews() {
        for (i in 0 until viewCache.size()) {
            // Every cached view gets viewDestroyed before the cache is emptied.
            viewListener.onViewDestroyed(viewCache.valueAt(i))
        }

        viewCache.clear()
    }

    /**
     * Sets the new list of items for the adapter.
     * Elements of the new list substitute the previous ones.
     *
     * If there is the current position,
     * the current view is kept in cache for when [selectPosition] is called
     * with the same item position.
     */
    fun setItems(newItems: List<T>) {
        // An equal list leaves the cache and the position untouched.
        if (items != newItems) {
            val previousItem = if (currentPosition != -1) currentItem else null
            val previousView = if (currentPosition != -1) currentView else null

            // Cleanup.
            viewCache.clear()
            items.clear()
            items.addAll(newItems)

            // Re-resolved only when the old selection had a cached view. Example: the current item
            // moves from 2 to 0, so the position becomes 0 and its view is cached at 0.
            if (previousItem != null && previousView != null) {
                val newPosition = newItems.indexOf(previousItem)

                // Falls back to the first position if the new list lacks the current item,
                // or to no selection if the new list is empty.
                currentPosition = if (newItems.isEmpty()) -1 else Math.max(newPosition, 0)

                if (newPosition >= 0) {
                    // Aligning the view with the new position.
                    viewCache.put(newPosition, previousView)
                }
            }
        }
    }

    /**
     * Populate the view shifter with the view of the given [position] of the given items list.
     * If there is no such a view in cache, it's being created.
     */
    fun selectPosition(position: Int) {
        // Positions at or past the end are ignored.
        if (items.size <= position) {
            return
        }

        // A newly created view is reported as instantiated and cached for reuse.
        val view = viewCache[position] ?: let {
            items[position]
                .createContent(viewShifter.context)
                .also {
                    viewListener.onViewCreated(it)
                    viewCache.append(position, it)
                }
        }

        viewShifter.setView(view)
        // Updated only after the view has been handed to the shifter.
        currentPosition = position
    }

}
