/*
 * Represents catalog entries of both JSON types "audio" and "video", which CatalogItem.Adapter
 * routes here; the type enum records which of the two an entry is. The nested Media holds a media
 * id and an optional duration. It is read from the "video" key for both kinds, and image and
 * thumbnail come from "fullLogoImage" and "fullLogoThumbnail". Equality and hashing go field by
 * field, including Media's own fields.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CatalogMedia: CatalogItem {

	/**
	 * Media is Serializable so that a CatalogMedia, which is Serializable through CatalogItem, can
	 * be serialized together with its media field.
	 */
	class Media: Serializable {

		var id: Long = 0

		/**
		 * Stays null when the JSON gives no duration, and then adds 0 to hashCode.
		 */
		var duration: Long? = null

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Media) return false

			if (id != other.id) return false
			if (duration != other.duration) return false

			return true
		}

		override fun hashCode(): Int {
			var result = id.hashCode()
			result = 31 * result + (duration?.hashCode() ?: 0)
			return result
		}

		override fun toString() = "Media(id=$id, duration=$duration)"
	}

	enum class Type {

		@SerializedName("video") VIDEO,
		@SerializedName("audio") AUDIO
	}

	override var id: Long = 0

	override var order: Int = 0

	/**
	 * type and media are lateinit, so a JSON object missing either makes equals, hashCode and
	 * toString throw.
	 */
	lateinit var type: Type

	var catalogId: Long = 0

	var name: String? = null

	@SerializedName("fullLogoImage")
	var image: Catalog.Image? = null

	@SerializedName("fullLogoThumbnail")
	var thumbnail: Catalog.Image? = null

	@SerializedName("video")
	lateinit var media: Media

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CatalogMedia) return false

		if (id != other.id) return false
		if (order != other.order) return false
		if (type != other.type) return false
		if (catalogId != other.catalogId) return false
		if (name != other.name) return false
		if (image != other.image) return false
		if (thumbnail != other.thumbnail) return false
		if (media != other.media) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + order
		result = 31 * result + type.hashCode()
		result = 31 * result + catalogId.hashCode()
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (image?.hashCode() ?: 0)
		result = 31 * result + (thumbnail?.hashCode() ?: 0)
		result = 31 * result + media.hashCode()
		return result
	}

	override fun toString() = "CatalogMedia(id=$id, order=$order, type=$type, catalogId=$catalogId" +
		", name=$name, image=$image, thumbnail=$thumbnail, media=$media)"
}
