package app.auth

/**
 * A base of events on auth information changes.
 */
sealed interface AuthEvent {
    /**
     * The event ID.
     */
    val eventId: Long
    /**
     * The profile the event refers to. It takes part in equality and hashing in both subclasses.
     */
    val profileId: Long

    /**
     * An event on a login.
     *
     * @param eventId The event ID.
     */
    class Login(
        override val eventId: Long,
        override val profileId: Long
    ) : AuthEvent {
        /**
         * Equality is by value over both IDs. A Logout with the same IDs is never equal to a
         * Login.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Login) return false

            if (eventId != other.eventId) return false
            if (profileId != other.profileId) return false

            return true
        }

        /**
         * The hash mixes exactly the fields that equals compares, so equal events always hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = eventId.hashCode()
            result = 31 * result + profileId.hashCode()
            return result
        }

        override fun toString(): String = "Login(eventId=$eventId, profileId=$profileId)"

    }

    /**
     * An event on a logout.
     *
     * @param eventId The event ID.
     * @param silent The indicator of whether this logout is silent.
     */
    class Logout(
        override val eventId: Long,
        override val profileId: Long,
        val silent: Boolean
    ) : AuthEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Logout) return false

            if (eventId != other.eventId) return false
            if (profileId != other.profileId) return false
            if (silent != other.silent) return false

            return true
        }

        override fun hashCode(): Int {
            var result = eventId.hashCode()
            result = 31 * result + profileId.hashCode()
            // silent adds 1 or 0, so Logout events that differ only in silent usually hash
            // differently.
            result = 31 * result + if (silent) 1 else 0
            return result
        }

        override fun toString(): String = "Logout(eventId=$eventId, profileId=$profileId, silent=$silent)"

    }
}
