/*
 * Binds MenuLogoItem rows into MenuLogoView holders for an AdapterModule list. The item's type
 * decides which child views are shown, and whether image is loaded as the wide header image or as
 * the square icon.
 */
package app.menu

import android.view.ViewGroup
import com.syrefen.api.content.entities.EventSettings
import com.brarotix.adapter.AdapterModule
import viewholder.BindingViewHolder

class MenuLogoAdapter(clickAction: (MenuLogoItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<MenuLogoView>, MenuLogoItem>(clickAction) {

    override fun createViewHolder(parent: ViewGroup) = BindingViewHolder(MenuLogoView(parent.context))

    override fun bindItem(holder: BindingViewHolder<MenuLogoView>, item: MenuLogoItem) {
        // For types other than IMAGE and ICON, neither setLogoType nor the when below changes
        // anything. Visibility and images then stay as an earlier bind left them.
        holder.binding.setLogoType(item.type)
        holder.binding.setTitle(item.title)
        when (item.type) {
            EventSettings.Branding.MenuLogo.Type.IMAGE -> holder.binding.setImage(item.image)
            EventSettings.Branding.MenuLogo.Type.ICON -> holder.binding.setIcon(item.image)
            else -> Unit
        }
    }

    override fun areItemsTheSame(oldItem: MenuLogoItem, newItem: MenuLogoItem) = true
    override fun areContentsTheSame(oldItem: MenuLogoItem, newItem: MenuLogoItem) = oldItem == newItem
}
