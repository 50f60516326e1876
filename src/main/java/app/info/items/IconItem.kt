/*
 * Immutable row of id, title and a drawable resource id; equality and hashing use all three
 * fields.
 */
package app.info.items

import androidx.annotation.DrawableRes
import com.brarotix.adapter.ModularItem

data class IconItem(
        val id: String,
        val title: CharSequence,
        @DrawableRes val icon: Int
) : ModularItem {

    override fun toString(): String = "Item(id=$id, title=$title, icon=$icon)"

}
