package com.syrefen.country.ui

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.BindingViewHolder

internal class CountryAdapterModule(clickAction: (CountryItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<CountryItemView>, CountryItem>(clickAction) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CountryItemView> {
        return parent.context.let { context ->
            BindingViewHolder(CountryItemView(context))
        }
    }

    override fun bindItem(holder: BindingViewHolder<CountryItemView>, item: CountryItem) {
        holder.view.setCountry(item)
    }

    override fun areItemsTheSame(oldItem: CountryItem, newItem: CountryItem): Boolean {
        // Rows are identified by country alone, so a changed code or icon updates the row in
        // place.
        return oldItem.country == newItem.country
    }

    override fun areContentsTheSame(oldItem: CountryItem, newItem: CountryItem): Boolean {
        // Data-class equality compares the three constructor fields.
        return oldItem == newItem
    }
}
