/*
 * Binds a ChoiceQuestion into a QuestionResultViewHolder and supports partial rebinds. Items are
 * matched by id. When matched items differ, getChangePayload packs the changed fields into an Int
 * bitmask, and bindWithPayloads then refreshes only the matching parts of the holder. When
 * createViewHolder makes a holder, it applies the configured background and relative padding. It
 * also gives each holder this module's single RecycledViewPool for its inner option list. With the
 * default arguments, the background resource is 0 and both paddings are 0dp, which converts to
 * 0px.
 */
package com.syrefen.polls.ui.results.module

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.polls.ui.results.module.ResultsQuestion.ChoiceQuestion
import com.brarotix.adapter.AdapterModule

internal class QuestionResultModule(
    private val backgroundRes: Int = 0,
    private val paddingHorizontal: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        0.0f,
        Resources.getSystem().displayMetrics
    ).toInt(),
    private val paddingVertical: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        0.0f,
        Resources.getSystem().displayMetrics
    ).toInt(),
    private val imageClickAction: (String) -> Unit = {}
) : AdapterModule<QuestionResultViewHolder, ChoiceQuestion>() {

    // There is one pool per module instance, shared by every holder the module creates, so option
    // rows can be reused across the nested lists of different questions.
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun areItemsTheSame(oldItem: ChoiceQuestion, newItem: ChoiceQuestion): Boolean {
        // Identity is the id alone, so an edited question with the same id is treated as the same
        // item and is updated rather than replaced.
        return oldItem.id == newItem.id
    }

    // Each differing field sets its own bit. For example, if only the text and the options
    // changed, the payload is 0x01 or 0x08 = 0x09. If no field compared here differs, the result
    // is 0, not null.
    override fun getChangePayload(oldItem: ChoiceQuestion, newItem: ChoiceQuestion): Int? {
        var payload = 0
        if (oldItem.text != newItem.text) payload = payload or PAYLOAD_TEXT
        if (oldItem.imageUrl != newItem.imageUrl) payload = payload or PAYLOAD_IMAGE
        if (oldItem.questionResult != newItem.questionResult) payload =
            payload or PAYLOAD_ANSWER
        if (oldItem.options != newItem.options) payload = payload or PAYLOAD_OPTION
        return payload
    }

    override fun areContentsTheSame(oldItem: ChoiceQuestion, newItem: ChoiceQuestion): Boolean {
        // This uses ChoiceQuestion's equals, which may compare more fields than the four that the
        // payload tracks.
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): QuestionResultViewHolder {
        val holder = QuestionResultViewHolder(parent, imageClickAction)

        holder.binding.root.setBackgroundResource(backgroundRes)
        holder.binding.root.setPaddingRelative(
            paddingHorizontal, paddingVertical, paddingHorizontal,
            paddingVertical
        )

        holder.setRecycledViewPool(viewPool)

        return holder
    }

    override fun bindItem(holder: QuestionResultViewHolder, item: ChoiceQuestion) {
        holder.setText(item.text)
        holder.setImage(item.imageUrl)
        // The question's result, when not null, is appended after the options as the last row of
        // the same list.
        holder.setItems(item.options + listOfNotNull(item.questionResult))
    }

    override fun bindWithPayloads(
        holder: QuestionResultViewHolder,
        item: ChoiceQuestion,
        payloads: List<Any?>
    ) {
        // Each payload is cast to Int, so a payload of any other type throws a ClassCastException
        // here.
        payloads.forEach { payload ->
            payload as Int

            if (payload and PAYLOAD_TEXT == PAYLOAD_TEXT) {
                holder.setText(item.text)
            }

            if (payload and PAYLOAD_IMAGE == PAYLOAD_IMAGE) {
                holder.setImage(item.imageUrl)
            }

            // The options and the result share one nested list, so a change to either one rebuilds
            // the whole list. For example, a payload of 0x04 alone still calls setItems.
            if ((payload and PAYLOAD_ANSWER == PAYLOAD_ANSWER)
                || (payload and PAYLOAD_OPTION == PAYLOAD_OPTION)
            ) {
                holder.setItems(item.options + listOfNotNull(item.questionResult))
            }
        }
    }

    companion object {
        /**
         * The flags are distinct powers of two, so they can be combined with or and tested
         * independently with and.
         */
        private const val PAYLOAD_TEXT = 0x01
        private const val PAYLOAD_IMAGE = 0x02
        private const val PAYLOAD_ANSWER = 0x04
        private const val PAYLOAD_OPTION = 0x08
    }
}
