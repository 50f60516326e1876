/*
 * Pairs a chat room id with a mobile push notification level. Gson maps each level to one of the
 * strings "default", "all", "mentions" or "nothing".
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

class ChatRoomSettings(
	private val roomId: String,
	private val mobilePushNotifications: NotificationSettings
) {

	enum class NotificationSettings {

		@SerializedName("default")
		DEFAULT,

		@SerializedName("all")
		ALL,

		@SerializedName("mentions")
		MENTIONS,

		@SerializedName("nothing")
		NOTHING
	}
}
