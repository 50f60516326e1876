/*
 * Immutable social-link row; type decides whether value is shown with URL prefixes stripped, and
 * icon is a drawable resource id.
 */
package app.info.items

import androidx.annotation.DrawableRes
import com.brarotix.adapter.ModularItem

data class SocialItem(
        val id: String,
        val type: String,
        val title: CharSequence,
        val value: CharSequence,
        @DrawableRes val icon: Int
) : ModularItem {

    override fun toString(): String = "Item(id=$id, type=$type, title=$title, value=$value, icon=$icon)"

}
