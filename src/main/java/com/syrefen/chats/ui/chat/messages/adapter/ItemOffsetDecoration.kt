/*
 * Sets the spacing around each chat list row from the items in the data source. Each row gets a
 * base bottom offset chosen by its item type. A larger offset applies after date or spacer items,
 * and extra space is added at the first and last positions. Each result is copied into a view tag
 * so that out-of-range positions can reuse it.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

import res.Ids

class ItemOffsetDecoration(

    private val dataSource: ModularAdapter.DataSource<ModularItem>

) : RecyclerView.ItemDecoration() {

    private companion object {

        /**
         * 8dp and 16dp are converted to pixels once, using the system display metrics rather than
         * a view's Context.
         */
        val SmallOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).toInt()

        val LargeOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            Resources.getSystem().displayMetrics
        ).toInt()

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = dataSource.getItemCount()

        if (itemCount == 0)
            return

        val childAdapterPosition = parent.getChildAdapterPosition(view)

        if (childAdapterPosition < 0 || childAdapterPosition >= itemCount) {
            // Position is out of range: reuse the offsets last stored on the view.
            outRect.set(view.getTag(Ids.item_offsets) as Rect)
            return
        }

        // Apply default margins.
        when (dataSource.getItem(childAdapterPosition)) {
            is ChatMessageItem.IncomingMessage -> outRect.bottom = SmallOffset
            is ChatMessageItem.OutgoingMessage -> outRect.bottom = SmallOffset
            is DateItem -> outRect.bottom = LargeOffset
            is SpacerItem -> outRect.bottom = LargeOffset
        }

        // This overrides the type-based bottom offset. For example, a message at position 3 that
        // follows a DateItem at position 2 gets LargeOffset instead of SmallOffset.
        if (childAdapterPosition > 0) {

            // Apply margins based on the previous item.
            when (dataSource.getItem(childAdapterPosition - 1)) {
                is DateItem -> outRect.bottom = LargeOffset
                is SpacerItem -> outRect.bottom = LargeOffset
            }
        }

        // Extra space below the first item and above the last one.
        if (childAdapterPosition == 0)
            outRect.bottom = LargeOffset
        else if (childAdapterPosition == itemCount - 1)
            outRect.top = LargeOffset

        // A copy is stored so that later changes to outRect do not alter the saved offsets.
        view.setTag(Ids.item_offsets, Rect(outRect))
    }

}
