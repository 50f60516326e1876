/*
 * Renders the single `LoadMoreItem` as a themed MaterialButton labelled "load more". The click
 * action goes to the base `AdapterModule`, which handles clicks.
 */
package com.syrefen.attendees.ui.details.meetings

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.button.MaterialButton
import com.brarotix.adapter.AdapterModule
import res.StringRes
import res.StyleRes
import viewholder.SimpleViewHolder

/**
 * A module of a "load more" button.
 *
 * @constructor Constructs the module.
 *
 * @param clickAction A click action.
 */
class LoadMoreModule(
    clickAction: (LoadMoreItem, Int) -> Unit
) : AdapterModule<SimpleViewHolder<out Button>, LoadMoreItem>(clickAction) {

    /**
     * `LoadMoreItem` is an object, so old and new are the same instance and both checks return
     * true; the diff keeps the existing button without rebinding it.
     */
    override fun areContentsTheSame(oldItem: LoadMoreItem, newItem: LoadMoreItem): Boolean = true

    override fun areItemsTheSame(oldItem: LoadMoreItem, newItem: LoadMoreItem): Boolean = true

    /**
     * Nothing to bind, because the label is set once when the holder is created.
     */
    override fun bindItem(holder: SimpleViewHolder<out Button>, item: LoadMoreItem) = Unit

    /**
     * The `ContextThemeWrapper` applies `StyleRes.button` to the MaterialButton at construction.
     */
    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<MaterialButton> = SimpleViewHolder(
        MaterialButton(
            ContextThemeWrapper(
                parent.context,
                StyleRes.button
            )
        )
            .apply { setText(StringRes.loadMore) }
    )
}
