/*
 * Creates, binds and compares stream rows for the list adapter. A full bind writes the name and
 * the checked state. When only some fields change, getChangePayload packs a bit mask that
 * bindWithPayloads reads, so that only the affected views are updated. The click action is passed
 * to the base module.
 */
package com.syrefen.streams.ui.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.StreamItemBinding
import resources.R

class StreamItemModule(
  clickAction: (StreamItem, Int) -> Unit
) : AdapterModule<BindingViewHolder<StreamItemBinding>, StreamItem>(clickAction) {

  override fun createViewHolder(parent: ViewGroup): BindingViewHolder<StreamItemBinding> {
    val layoutInflater = LayoutInflater.from(parent.context)

    // The row is inflated without a parent, so its root layout params are not resolved against the
    // list.
    return BindingViewHolder(StreamItemBinding.inflate(layoutInflater))
  }

  override fun bindItem(holder: BindingViewHolder<StreamItemBinding>, item: StreamItem) {
    holder.binding.run {
      title.text = item.name
      checkbox.isActivated = item.isChecked
      icon.isActivated = item.isChecked
      icon.setImageResource(if (item.isChecked) R.drawable.ic_checked else R.drawable.ic_unchecked)
    }
  }

  /**
   * Rows count as the same item by id alone. Their content is then compared with StreamItem
   * equality, which covers the name and the checked state.
   */
  override fun areItemsTheSame(oldItem: StreamItem, newItem: StreamItem) = oldItem.id == newItem.id

  override fun areContentsTheSame(oldItem: StreamItem, newItem: StreamItem) = oldItem == newItem

  /**
   * If only the checked state flips, the result is 0 or 2 = 2. If the name and the check both
   * change, it is 1 or 2 = 3.
   */
  override fun getChangePayload(oldItem: StreamItem, newItem: StreamItem) = (if (oldItem.name != newItem.name) CHANGE_NAME else 0) or (if (oldItem.isChecked != newItem.isChecked) CHANGE_IS_CHECKED else 0)

  override fun bindWithPayloads(
    holder: BindingViewHolder<StreamItemBinding>, item: StreamItem, payloads: List<Any?>
  ) {
    payloads.forEach { payload ->
      payload as Int

      if (payload and CHANGE_NAME == CHANGE_NAME) {
        holder.binding.title.text = item.name
      }

      if (payload and CHANGE_IS_CHECKED == CHANGE_IS_CHECKED) {
        holder.binding.checkbox.isActivated = item.isChecked
        holder.binding.icon.isActivated = item.isChecked
        holder.binding.icon.setImageResource(if (item.isChecked) R.drawable.ic_checked else R.drawable.ic_unchecked)
      }
    }
  }

  companion object {
    /**
     * Each flag is a separate bit, so both can be combined in one mask.
     */
    private const val CHANGE_NAME = 1 shl 0
    private const val CHANGE_IS_CHECKED = 1 shl 1
  }

}
