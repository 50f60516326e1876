/*
 * Adapts CountryItem values into list rows: each new holder wraps a fresh CountryItemView, binding
 * hands the item to that view, and the two comparisons decide row identity and content equality.
 */
package com.syrefen.country.ui

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

internal class CountryAdapterModule(clickAction: (CountryItem, Int) -> Unit) :
    AdapterModule<SimpleViewHolder<CountryItemView>, CountryItem>(clickAction) {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<CountryItemView> {
        return parent.context.let { context ->
            SimpleViewHolder(CountryItemView(context))
        }
    }

    override fun bindItem(holder: SimpleViewHolder<CountryItemView>, item: CountryItem) {
        holder.view.setCountry(item)
    }

    override fun areItemsTheSame(oldItem: CountryItem, newItem: CountryItem): Boolean {
        // Identity is the country string alone, so two items with the same region but a different
        // calling code count as the same row.
        return oldItem.country == newItem.country
    }

    override fun areContentsTheSame(oldItem: CountryItem, newItem: CountryItem): Boolean {
        // Data class equality covers only the three constructor values; countryName is derived
        // from country, so it never makes two items differ.
        return oldItem == newItem
    }
}
