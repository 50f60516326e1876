/*
 * Shows one group of poll results as a card that holds its own nested list, built from a
 * DiffDataSource with two modules: one for choice questions and one for rating questions. Both
 * modules report image taps through a lambda that reads the mutable imageClickAction field at tap
 * time, so an action set after construction still reaches them. setItems swaps the nested list's
 * content, and setTitle fills the emptyText view. A private item decoration puts a fixed vertical
 * gap between the nested rows.
 */
package com.syrefen.polls.ui.results.module

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.RecyclerItemBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter

internal class QuestionGroupViewHolder(parent: ViewGroup) : BindingViewHolder<RecyclerItemBinding>(
    RecyclerItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {

    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every row except the one at layout position 0 gets a 24dp top offset, converted to
            // pixels with the system display metrics. For example, at density 2.0 that is 48px.
            // The first row gets no offset here, so no gap appears above the list.
            if (parent.getChildLayoutPosition(view) != 0) outRect.set(
                0, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24.0f,
                    Resources.getSystem().displayMetrics
                ).toInt(), 0, 0
            )
        }
    }

    private val adapter = DiffDataSource<ModularItem>()

    /**
     * The default does nothing, so a tap before setImageClickAction is called is ignored.
     */
    private var imageClickAction: (String) -> Unit = {}

    init {
        // The module lambdas wrap the field instead of passing its current value, because the
        // value is only the no-op default at this point.
        binding.itemList.adapter = buildAdapter(
            adapter, *arrayOf(
                QuestionResultModule { imageClickAction(it) },
                RatingQuestionModule { imageClickAction(it) }
            )
        )
        binding.itemList.addItemDecoration(SpacingItemDecoration())
    }

    fun setImageClickAction(action: (String) -> Unit) {
        imageClickAction = action
    }

    /**
     * The question list is handed straight to the nested adapter's data source, replacing its
     * previous contents.
     */
    fun setItems(list: List<ResultsQuestion>) {
        adapter.replaceItems(list)
    }

    fun setTitle(s: String?) {
        binding.emptyText.text = s
    }

    fun setRecycledViewPool(viewPool: RecyclerView.RecycledViewPool) {
        binding.itemList.setRecycledViewPool(viewPool)
    }
}
