/*
 * Models a quest component carrying optional settings with a quest id, defaulting to 0, and makes
 * equality and hashing cover both the inherited state and those settings.
 */
package com.syrefen.api.content.entities

/**
 * Компонент квестов
 */
internal class QuestComponent : EventComponent() {
    /**
     * Настройки
     */
    var settings: Settings? = null

    /**
     * Настройки
     * @param questId - идентификатор квеста
     */
    internal data class Settings(var questId: Long = 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as? QuestComponent ?: return false

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        // Null settings contribute 0 to the hash.
        return 31 * super.hashCode() + (settings?.hashCode() ?: 0)
    }
}
