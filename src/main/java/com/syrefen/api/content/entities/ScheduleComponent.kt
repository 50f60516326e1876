package com.syrefen.api.content.entities

/**
 * Компонент расписания
 */
class ScheduleComponent(
    val settings: Settings? = null
) : EventComponent() {
    /**
     * Настройки
     * @param singleColumn - режим отображения расписания в одной колонке
     * @param filterEnabled - режим использования фильтров
     * @param topicsSelectionScreenEnabled - режим использования основных категорий
     * @param club - признак того, что управление клубами включено
     */
    data class Settings(
        private val singleColumn: Boolean? = null,
        private val filterEnabled: Boolean? = null,
        private val topicsSelectionScreenEnabled: Boolean? = null,
        private val club: Boolean? = null
    ) {
        /** Режим отображения расписания в одной колонке */
        val isSingleColumn: Boolean
            get() = singleColumn ?: false

        /** Режим использования фильтров */
        val isFilterEnabled: Boolean
            get() = filterEnabled ?: false

        /** Режим использования основных категорий */
        val isTopicsSelectionScreenEnabled: Boolean
            get() = topicsSelectionScreenEnabled ?: false

        /** Признак того, что управление клубами включено */
        val isClub: Boolean
            get() = club ?: false

    }

    /**
     * Settings compare through the data-class equals, so two components with null settings are
     * equal if their base state matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as? ScheduleComponent ?: return false

        if (settings != other.settings) return false

        return true
    }

    /**
     * Null settings add 0, so components that are equal under equals, including with null
     * settings, get the same hash. For example, a base hash of 5 gives 155.
     */
    override fun hashCode(): Int {
        return 31 * super.hashCode() + (settings?.hashCode() ?: 0)
    }
}
