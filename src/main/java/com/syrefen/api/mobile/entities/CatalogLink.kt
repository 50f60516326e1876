/*
 * Represents a catalog entry of JSON type "link", as CatalogItem.Adapter selects it. It carries a
 * name, a display mode, optional logo images and their thumbnails, a string value and a flag for
 * opening in a web controller. The two full images read the keys "textLogoImage" and
 * "fullLogoImage", while the thumbnails use their own property names. equals, hashCode and
 * toString cover all ten fields.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName
import com.syrefen.api.mobile.entities.CatalogItem.ViewOptions

class CatalogLink: CatalogItem {

	override var id: Long = 0

	override var order: Int = 0

	/**
	 * name, viewOptions and value are lateinit, so if the JSON omits any of them, equals, hashCode
	 * and toString throw.
	 */
	lateinit var name: String

	lateinit var viewOptions: ViewOptions

	@SerializedName("textLogoImage")
	var textLogo: Catalog.Image? = null

	var textLogoThumbnail: Catalog.Image? = null

	@SerializedName("fullLogoImage")
	var fullLogo: Catalog.Image? = null

	var fullLogoThumbnail: Catalog.Image? = null

	lateinit var value: String

	/**
	 * Stays false when the key is absent, since the no-argument constructor sets it.
	 */
	var openInWebController: Boolean = false

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CatalogLink) return false

		if (id != other.id) return false
		if (order != other.order) return false
		if (name != other.name) return false
		if (viewOptions != other.viewOptions) return false
		if (textLogo != other.textLogo) return false
		if (textLogoThumbnail != other.textLogoThumbnail) return false
		if (fullLogo != other.fullLogo) return false
		if (fullLogoThumbnail != other.fullLogoThumbnail) return false
		if (value != other.value) return false
		if (openInWebController != other.openInWebController) return false

		return true
	}

	override fun hashCode(): Int {
		// order is added as its raw Int, and each absent image or thumbnail adds 0.
		var result = id.hashCode()
		result = 31 * result + order
		result = 31 * result + name.hashCode()
		result = 31 * result + viewOptions.hashCode()
		result = 31 * result + (textLogo?.hashCode() ?: 0)
		result = 31 * result + (textLogoThumbnail?.hashCode() ?: 0)
		result = 31 * result + (fullLogo?.hashCode() ?: 0)
		result = 31 * result + (fullLogoThumbnail?.hashCode() ?: 0)
		result = 31 * result + value.hashCode()
		result = 31 * result + (if (openInWebController) 1 else 0)
		return result
	}

	override fun toString() =
		"CatalogLink(id=$id, order=$order, name=$name, viewOptions=$viewOptions," +
					" textLogo=$textLogo, textLogoThumbnail=$textLogoThumbnail," +
					" fullLogo=$fullLogo, fullLogoThumbnail=$fullLogoThumbnail," +
					" value=$value, openInWebController=$openInWebController)"
}
