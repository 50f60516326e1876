/*
 * Holds a poll component whose only setting is a poll id. Neither settings nor pollId has a
 * constructor parameter or a public setter, so they start as null and 0 and can be filled only by
 * code that writes the fields directly.
 */
package com.syrefen.api.content.entities

/**
 * Компонент опроса.
 */
class PollComponent : EventComponent() {

    /**
     * Настойки.
     */
    var settings: Settings? = null
        private set

    /**
     * @see settings
     */
    class Settings {
        /**
         * Идентификатор опроса.
         */
        var pollId: Long = 0L
            private set

        /**
         * Settings is a plain class, so equality, hashing and toString are written by hand and
         * depend on pollId alone.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is Settings -> false
                else -> pollId == other.pollId
            }
        }

        override fun hashCode(): Int {
            return pollId.hashCode()
        }

        override fun toString(): String {
            return "Settings(pollId=$pollId)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PollComponent

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null settings adds 0; otherwise the pollId hash is mixed in, keeping it consistent
        // with equals.
        result = 31 * result + (settings?.hashCode() ?: 0)
        return result
    }
}
