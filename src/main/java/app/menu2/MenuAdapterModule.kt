/*
 * Adapter module for menu dividers: each MenuDividerItem gets a MenuDividerView wrapped in a
 * BindingViewHolder, and there is nothing to bind.
 */
package app.menu2

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.BindingViewHolder

class MenuAdapterModule : AdapterModule<BindingViewHolder<MenuDividerView>, MenuDividerItem>() {

    /**
     * Dividers carry no data, so any two are treated as identical and are never rebound.
     */
    override fun areItemsTheSame(oldItem: MenuDividerItem, newItem: MenuDividerItem): Boolean = true

    override fun areContentsTheSame(oldItem: MenuDividerItem, newItem: MenuDividerItem): Boolean = true

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<MenuDividerView> =
        BindingViewHolder(MenuDividerView(parent.context))

    override fun bindItem(holder: BindingViewHolder<MenuDividerView>, item: MenuDividerItem) {}
}
