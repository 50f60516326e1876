/*
 * Holds the meeting settings for one event component and extends the parent's equality, so two
 * components match only when both the inherited state and the settings match.
 */
package com.syrefen.api.content.entities

@Suppress("EqualsOrHashCode")
class ZoomMeetingComponent : EventComponent() {

    data class Settings(
        val meetingId: String,
        val meetingPassword: String?,
        val streamId: Long?
    )

    /**
     * Reading this, even through equals or hashCode, before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settings: Settings
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ZoomMeetingComponent

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + settings.hashCode()
        return result
    }
}
