package app.menu2

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.BindingViewHolder

class MenuAdapterModule : AdapterModule<BindingViewHolder<MenuItemView>, MenuItem2>() {

    /**
     * Items have no data, so any two match on identity and contents.
     */
    override fun areItemsTheSame(oldItem: MenuItem2, newItem: MenuItem2): Boolean = true

    override fun areContentsTheSame(oldItem: MenuItem2, newItem: MenuItem2): Boolean = true

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<MenuItemView> =
        BindingViewHolder(MenuItemView(parent.context))

    /**
     * Nothing to bind; the content comes from the inflated layout.
     */
    override fun bindItem(holder: BindingViewHolder<MenuItemView>, item: MenuItem2) {}
}
