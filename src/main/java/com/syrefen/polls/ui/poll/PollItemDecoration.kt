/*
 * Computes per-item spacing for a poll list from the type of each adapter item and, for options
 * and generic items, the type of the item just before it. The spacings are fixed dp values
 * converted to pixels once, when the decoration is created. Every item with a valid position gets
 * 16dp on both sides. Top and bottom depend on the item kind, so the gap between two consecutive
 * items is one item's bottom plus the next item's top.
 */
package com.syrefen.polls.ui.poll

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.polls.options.ImageItem
import app.polls.options.ImageOptionAdapter
import app.polls.options.TextOptionAdapter
import app.polls.options.TextSizeItem
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

class PollItemDecoration(
        private val data: ModularAdapter.DataSource<ModularItem>
) : RecyclerView.ItemDecoration() {

    /**
     * Uses the system display metrics rather than the view's context, and truncates to Int; for
     * example, 4dp at density 2.0 becomes 8px.
     */
    private val spacingSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
    private val spacingMedium = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
    private val spacingLarge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
    private val spacingXLarge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics).toInt()

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val count = data.getItemCount()

        if (count == 0) {
            return
        }

        val position = parent.getChildAdapterPosition(view)

        // getChildAdapterPosition returns -1 (NO_POSITION) for views that are not bound to an
        // adapter position; such views, and positions past the data source, leave the rect
        // untouched.
        if (position < 0 || position >= count) {
            return
        }

        // spacings

        rect.right = spacingLarge
        rect.left = spacingLarge

        val item = data.getItem(position)

        if (item is TextSizeItem) {
            rect.bottom = spacingLarge
            rect.top = spacingLarge
        } else if (item is ImageItem) {
            // Only an image in the first position gets a top gap; later images rely on the
            // previous item's bottom.
            rect.top = if (position == 0) spacingLarge else 0
            rect.bottom = spacingMedium
        } else if (item is ImageOptionAdapter.Item) {
            // TextSizeItem already adds 16dp below itself, so an option right after one gets no top
            // gap; the first item (no previous) gets 12dp.
            val previousItem = if (position > 0) data.getItem(position - 1) else null

            // Example: an image option after another image option gets 4dp top, which with the
            // earlier option's 4dp bottom makes an 8dp gap.
            rect.top = when {
                previousItem is TextSizeItem -> 0
                previousItem is ImageItem -> spacingSmall
                previousItem == null -> spacingMedium
                else -> spacingSmall
            }

            rect.bottom = spacingSmall
        } else if (item is TextOptionAdapter.Item) {
            val previousItem = if (position > 0) data.getItem(position - 1) else null

            // A text option after another text option, or after any kind not listed, gets 28dp
            // top, which with the earlier option's 12dp bottom makes 40dp between them.
            rect.top = when {
                previousItem is TextSizeItem -> 0
                previousItem is ImageItem -> spacingSmall
                previousItem is ImageOptionAdapter.Item -> spacingSmall
                previousItem == null -> spacingMedium
                else -> spacingXLarge
            }

            rect.bottom = spacingMedium
        } else {
            val previousItem = if (position > 0) data.getItem(position - 1) else null

            // Items after a TextSizeItem or ImageItem start flush, since those already carry bottom
            // spacing.
            rect.top = when {
                previousItem is TextSizeItem -> 0
                previousItem is ImageItem -> 0
                previousItem == null -> spacingLarge
                else -> spacingSmall
            }

            rect.bottom = spacingSmall
        }
    }
}
