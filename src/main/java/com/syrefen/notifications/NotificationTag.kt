/*
 * Wraps a tag name string whose equality, hashing and regex matching depend only on that name,
 * with factories that build the prefixed names for user, event and language tags.
 */
package com.syrefen.notifications

class NotificationTag(val name: String) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is NotificationTag -> when {
                this.name != other.name -> false
                else -> true
            }

            else -> false
        }
    }

    override fun hashCode(): Int {
        return this.name.hashCode()
    }

    override fun toString(): String {
        return "NotificationTag(name=${this.name})"
    }

    /**
     * Compiles the pattern on every call and matches anywhere in the name, so "u-1" also matches
     * "u-12"; anchor the pattern with ^ and $ for exact prefixes or names.
     */
    fun matches(regex: String): Boolean {
        val compiled = Regex(pattern = regex)

        return compiled.containsMatchIn(input = this.name)
    }

    companion object {
        fun createUserTag(userId: Long): NotificationTag {
            return NotificationTag(name = "u-${userId}")
        }

        fun createEventTag(eventId: Long): NotificationTag {
            return NotificationTag(name = "event-${eventId}")
        }

        fun createLanguageTag(locale: String): NotificationTag {
            return NotificationTag(name = "language-${locale}")
        }
    }
}
