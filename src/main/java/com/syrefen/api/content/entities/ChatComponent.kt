/*
 * Event component that carries optional chat settings; equality and hashing extend the base
 * component's fields with those settings.
 */
package com.syrefen.api.content.entities

import com.google.gson.annotations.SerializedName

/**
 * Chat component.
 */
class ChatComponent(private val settings: Settings? = null) : EventComponent() {
    fun getSettings(): ChatComponent.Settings? = this.settings

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base fields must match first, and the base check also demands the exact same runtime
        // class.
        if (!super.equals(other)) return false

        other as ChatComponent

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (settings?.hashCode() ?: 0)
        return result
    }

    data class Settings(
        @SerializedName("groupChatsEnabled")
        val groupChats: Boolean? = null,
    ) {
        /**
         * A missing groupChatsEnabled value counts as disabled.
         */
        fun isGroupChats(): Boolean = groupChats ?: false
    }
}
