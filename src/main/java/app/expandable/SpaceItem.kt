/*
 * Spacer item whose size is a dimension resource id, resolved to whole pixels when bound; equality
 * uses that id alone.
 */
package app.expandable

import android.content.Context
import com.brarotix.adapter.ModularItem

class SpaceItem(private val size: Int) : ModularItem {

    override fun equals(other: Any?) = when {

        this === other -> true

        other !is SpaceItem -> false

        else -> size == other.size
    }

    override fun hashCode() = size

    fun resolvePixelSize(context: Context) = context.resources.getDimensionPixelOffset(size)

    override fun toString() = "Item(size=$size)"
}
