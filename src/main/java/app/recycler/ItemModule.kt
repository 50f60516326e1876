/*
 * Base adapter module for agenda items. It inflates a layout whose root is both a View and an
 * ItemView, then wraps it in a BindingViewHolder. It binds each item by passing it to that view's
 * setItem.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.agenda.AgendaItem
import com.brarotix.adapter.AdapterModule
import viewholder.BindingViewHolder

abstract class ItemModule<V, T>(
  @LayoutRes private val layoutResId: Int,
  onItemClick: ((T, Int) -> Unit)? = null
) : AdapterModule<BindingViewHolder<V>, T>(onItemClick) where V : View, V : ItemView<T>, T : AgendaItem {

  /**
   * attachToRoot is false, so the parent supplies only layout params, and the layout's root must
   * be a V.
   */
  override fun createViewHolder(parent: ViewGroup): BindingViewHolder<V> =
    BindingViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false) as V)

  /**
   * Items with the same serverId count as one item, and their contents are compared with equals.
   */
  override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.serverId == newItem.serverId
  override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
  override fun bindItem(holder: BindingViewHolder<V>, item: T) {
    holder.view.setItem(item)
  }
}
