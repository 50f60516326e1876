/*
 * Binds menu items to rows inflated from MenuItemBinding, on top of the AdapterModule base. The
 * abstract class holds the diffing, binding and row creation. Each nested subclass only declares
 * itemType for one MenuItem subclass and inherits everything else, so all three kinds share one
 * layout and ViewHolder.
 */
package app.menu.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MenuItemBinding
import com.brarotix.adapter.AdapterModule
import org.koin.core.component.KoinComponent

internal abstract class MenuAdapter<T : MenuItem>(clickAction: (T, Int) -> Unit) :
    AdapterModule<MenuAdapter.ViewHolder, T>(clickAction) {

    /**
     * Contents count as unchanged only if id, title, icon, iconId and badge all match. The icon is
     * compared with ==, so the result depends on how the Drawable defines equality.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T) =
        oldItem.id == newItem.id &&
            oldItem.title == newItem.title &&
            oldItem.icon == newItem.icon &&
            oldItem.iconId == newItem.iconId &&
            oldItem.badge == newItem.badge

    /**
     * Identity rests on id alone, so an item whose title changes but keeps its id is treated as
     * the same row with changed contents.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) =
        oldItem.id == newItem.id

    override fun bindItem(holder: ViewHolder, item: T) = with(holder.binding) {
        menuTitle.text = item.title
        menuIcon.setImageDrawable(item.icon)
        // isInvisible hides the badge but keeps its layout space, so the row layout does not shift
        // when a badge appears.
        badgeView.isInvisible = !item.badge
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches rows itself; parent is still
        // passed so the inflated layout params fit it.
        val binding = MenuItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    internal class AttendeeInfoAdapter(
        clickAction: (MenuItem.AttendeeInfo, Int) -> Unit
    ) : MenuAdapter<MenuItem.AttendeeInfo>(clickAction) {

        override val itemType: Class<MenuItem.AttendeeInfo> = MenuItem.AttendeeInfo::class.java
    }

    internal class ComponentAdapter(
        clickAction: (MenuItem.Component, Int) -> Unit
    ) : MenuAdapter<MenuItem.Component>(clickAction) {

        override val itemType: Class<MenuItem.Component> = MenuItem.Component::class.java
    }

    internal class ExitAdapter(
        clickAction: (MenuItem.Exit, Int) -> Unit
    ) : MenuAdapter<MenuItem.Exit>(clickAction) {

        override val itemType: Class<MenuItem.Exit> = MenuItem.Exit::class.java
    }

    internal class ViewHolder(val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root),
        KoinComponent
}
