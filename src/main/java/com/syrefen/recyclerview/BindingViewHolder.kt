/*
 * Keeps a view binding and uses its root as the item view.
 */
package com.syrefen.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<T : ViewBinding> constructor(
  val binding: T
) : RecyclerView.ViewHolder(binding.root)
