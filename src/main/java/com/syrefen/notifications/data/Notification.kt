/*
 * Room table row whose composite key lets one id repeat across components.
 */
package com.syrefen.notifications.data

import androidx.room.Entity

@Entity(primaryKeys = ["id", "componentId"])
data class Notification(val id: String, val componentId: String)
