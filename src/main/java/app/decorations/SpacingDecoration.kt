/*
 * Sets the space around each list item by its type. The cover gets only a bottom gap, and header
 * and progress items get side insets with a larger top gap. Quest stages run edge to edge and
 * stack flush against each other, and all other items get even padding. Offsets are worked out per
 * view from its adapter position in the data source.
 */
package app.decorations

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import app.quests2.QuestCover
import app.quests2.QuestHeaderItem
import app.quests2.QuestProgress
import app.quests2.QuestStageItem
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

/**
 * A decoration adding spacing around the items.
 */
class SpacingDecoration(

    private val dataSource: ModularAdapter.DataSource<ModularItem>

) : ItemDecoration() {

    private val horizontalSpacing = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
        .toInt()

    private val verticalSpacing = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
        .toInt()

    /**
     * Each part is rounded down on its own before they are added; at density 2.625, 10dp gives 26
     * and 4dp gives 10, so the result is 36px.
     */
    private val extraSpacing = verticalSpacing +
        TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
            .toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {

        val itemsCount = dataSource.getItemCount()

        if (itemsCount == 0) {

            return
        }

        val position = parent.getChildAdapterPosition(view)

        if (position < 0 || position >= itemsCount) {

            return
        }

        when (val item = dataSource.getItem(position)) {

            is QuestCover -> {

                outRect.set(0, 0, 0, verticalSpacing)
            }

            is QuestHeaderItem, is QuestProgress -> {

                outRect.set(horizontalSpacing, extraSpacing, horizontalSpacing, verticalSpacing)
            }

            is QuestStageItem -> {

                // A stage at position 0 has no previous item, so it gets no offsets at all.
                val previousPosition = position - 1

                if (previousPosition < 0 || previousPosition >= itemsCount) {

                    return
                }

                val previousItem = dataSource.getItem(previousPosition)

                // Only the first stage of a run gets a top gap. When a stage is the last item in
                // the list it also gets a bottom gap, so it does not touch the end of the list.
                val top = if (previousItem is QuestStageItem) 0 else verticalSpacing
                val bottom = if (position == dataSource.getItemCount() - 1) verticalSpacing else 0

                outRect.set(0, top, 0, bottom)
            }

            else -> {

                outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
            }
        }
    }
}
