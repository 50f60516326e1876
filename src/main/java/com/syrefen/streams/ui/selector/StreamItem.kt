/*
 * Holds one selectable stream row, with its id, name and checked state, and builds equality and
 * hash from all three fields.
 */
package com.syrefen.streams.ui.selector

import com.brarotix.adapter.ModularItem

class StreamItem(
  val id: Long,
  val name: String,
  val isChecked: Boolean
) : ModularItem {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is StreamItem) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (isChecked != other.isChecked) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()

    result = 31 * result + name.hashCode()
    // The flag adds 1 or 0, so toggling the check changes the hash while equal rows still hash
    // alike.
    result = 31 * result + if (isChecked) 1 else 0

    return result
  }

  override fun toString(): String {
    return "Item(id=$id, name=$name, checked=$isChecked)"
  }

}
