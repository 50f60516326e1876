/*
 * Supplies one static header row for a modular recycler adapter. Each new view holder inflates the
 * header layout and sets its description text with a drawable span over the last character.
 * Binding does nothing because the header item carries no data.
 */
package com.syrefen.ui.schedule.tags

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.brarotix.adapter.AdapterModule
import com.brarotix.adapter.ModularItem
import databinding.FiltersHeaderBinding
import viewholder.SimpleViewHolder
import res.R

class FiltersHeaderModule : AdapterModule<SimpleViewHolder<View>, FiltersHeaderModule.HeaderItem>() {

    object HeaderItem : ModularItem

    /**
     * The header item is a single object, so any two items count as the same item with the same
     * content, and diffing never rebinds it.
     */
    override fun areItemsTheSame(oldItem: HeaderItem, newItem: HeaderItem) = true

    override fun areContentsTheSame(oldItem: HeaderItem, newItem: HeaderItem) = true

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<View> =
        FiltersHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                val text = parent.context.getString(R.string.filters_header_description)
                val rightDrawable = AppCompatResources.getDrawable(parent.context, R.drawable.filters_header_icon)
                    ?: throw IllegalArgumentException("Unable to find drawable resource")

                // The span covers only the last character, so the icon is drawn in its place. For
                // example, a 20-character string gets the range 19 to 20.
                description.setText(SpannableString.valueOf(text).apply {
                    setSpan(
                        DrawableSpan(rightDrawable),
                        text.length - 1,
                        text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }, TextView.BufferType.SPANNABLE)

                SimpleViewHolder<View>(root)
            }

    override fun bindItem(holder: SimpleViewHolder<View>, item: HeaderItem) {
        // Leave empty
    }
}
