/*
 * Menu logo row data: type decides whether image is loaded as an icon shown with the title, or as
 * a header image.
 */
package app.menu

import com.syrefen.api.content.entities.EventSettings
import com.brarotix.adapter.ModularItem

data class MenuLogoItem(
    val type: EventSettings.Branding.MenuLogo.Type,
    val title: String?,
    val image: String?,
    val targetUrl: String?
) : ModularItem {

    override fun toString() = "Item(type=$type, title=$title, image=$image, targetUrl=$targetUrl)"
}
