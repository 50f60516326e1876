/*
 * Describes partner listings and their categories for Gson to fill. The lists sit in private
 * nullable fields and are exposed through getters that never return null, so callers need no null
 * checks when the reply omits them or sends null.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class Partners(
	@SerializedName("partners")
	private val _partners: List<Partner>? = null,
	@SerializedName("categories")
	private val _categories: List<Category>? = null,
	@SerializedName("viewMode")
	private val _viewMode: ViewMode? = null
) {
	
	enum class ViewMode {
		@SerializedName("normal") NORMAL,
		@SerializedName("compact") COMPACT
	}
	
	data class Partner(
		var id: Long = 0,
		var name: String = "",
		var imageUrl: String = "",
		var actionUrl: String? = null,
		var fullName: String? = null,
		var address: String? = null,
		var phone: String? = null,
		var fax: String? = null,
		var site: String? = null,
		var email: String? = null,
		var description: String? = null,
		var showName: Boolean = false,
		@SerializedName("actionType")
		private var _actionType: ActionType? = null
	) {
		
		enum class ActionType {
			@SerializedName("none") NONE,
			@SerializedName("openUrl") OPEN_URL,
			@SerializedName("showDetails") SHOW_DETAILS;
		}
		
	}
	
	data class Category(var id: Long = 0, var name: String = "", var partners: List<Long> = emptyList())
	
	/**
	 * For example, a reply with "categories": null reads here as an empty list rather than as
	 * null.
	 */
	val categories: List<Category>
		get() = _categories ?: emptyList()
	val partners: List<Partner>
		get() = _partners ?: emptyList()
	
}
