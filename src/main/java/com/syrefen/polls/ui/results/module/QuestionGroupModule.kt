/*
 * Adapts QuestionGroupItem to QuestionGroupViewHolder for the modular adapter. Items match by id
 * and have the same contents by data-class equality. When contents differ, a bit mask records
 * which fields changed, and bindWithPayloads rebinds only those. Every holder it creates shares
 * one recycled view pool and receives the image click action before it is bound.
 */
package com.syrefen.polls.ui.results.module

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarotix.adapter.AdapterModule

internal class QuestionGroupModule(
    private val imageClickAction: (String) -> Unit,
) : AdapterModule<QuestionGroupViewHolder, QuestionGroupItem>() {

    /**
     * There is one pool per module instance, and every holder this module creates is given it in
     * createViewHolder.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    // Change payload bits: 1 = title, 2 = sub-questions
    override fun getChangePayload(oldItem: QuestionGroupItem, newItem: QuestionGroupItem): Int? {
        // For example, a change to subQuestions alone gives 2, and changes to both fields give 1
        // or 2 = 3. A non-null 0 is returned when neither field differs.
        var mask = 0
        if (oldItem.title != newItem.title) {
            mask = mask or 1
        }
        if (oldItem.subQuestions != newItem.subQuestions) {
            mask = mask or 2
        }
        return mask
    }

    // Same item when the ids match
    override fun areItemsTheSame(oldItem: QuestionGroupItem, newItem: QuestionGroupItem): Boolean =
        oldItem.id == newItem.id

    // Same contents when the items are equal
    override fun areContentsTheSame(oldItem: QuestionGroupItem, newItem: QuestionGroupItem): Boolean =
        oldItem == newItem

    // Full bind
    override fun bindItem(holder: QuestionGroupViewHolder, item: QuestionGroupItem) {
        holder.setTitle(item.title)
        holder.setItems(item.subQuestions)
    }

    // Partial bind of the parts flagged in the payloads
    override fun bindWithPayloads(holder: QuestionGroupViewHolder, item: QuestionGroupItem, payloads: List<Any?>) {
        payloads.forEach { payload ->
            payload as Int
            if (payload and 1 == 1) {
                holder.setTitle(item.title)
            }
            if (payload and 2 == 2) {
                holder.setItems(item.subQuestions)
            }
        }
    }

    // Creates the view holder sharing one view pool
    override fun createViewHolder(parent: ViewGroup): QuestionGroupViewHolder {
        val viewHolder = QuestionGroupViewHolder(parent)
        viewHolder.setRecycledViewPool(viewPool)
        viewHolder.setImageClickAction(imageClickAction)
        return viewHolder
    }
}
