package com.syrefen.flow

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This is an extension of [ViewKey]. It allows the implementor to specify
 * if the view should be recreated.
 *
 * @see RecreationPolicy
 */
interface RecreationAware : ViewKey {

    /**
     * Decides, for this screen, whether its view is recreated; see RecreationPolicy for the
     * available behaviours.
     */
    val recreationPolicy: RecreationPolicy

    /**
     * The policy is the object that decides if the view should be recreated.
     * It is [Parcelable].
     */
    interface RecreationPolicy : Parcelable {

        /**
         * Tells if the view needs recreation.
         * @return `true` if the view should be recreated.
         */
        fun shouldRecreate(): Boolean

        /**
         * Marks the policy as consumed. [OnceRecreate] stops asking for
         * recreation after this.
         */
        fun consume()

        /**
         * Factory that allows creating the policies.
         */
        companion object RecreationPolicyFactory {

            /**
             * Creates a policy that always destroys the view.
             *
             * @return The policy that always destroys the view.
             */
            fun always(): RecreationPolicy = AlwaysRecreate(true)

            /**
             * Creates a policy that destroys the view only once and prevents
             * the recreation after that.
             *
             * @return The policy that destroys the view once.
             */
            fun once(): RecreationPolicy = OnceRecreate(true)

            /**
             * Creates a policy that never destroys the view.
             *
             * @return The policy that never destroys the view.
             */
            fun never(): RecreationPolicy = NeverRecreate(false)

            /** The factory itself, for callers that write `RecreationPolicy.factory.once()`. */
            val factory: RecreationPolicyFactory get() = this

            /** A key that is given no policy never destroys its view. */
            fun defaultPolicy(): RecreationPolicy = never()

            /** Consuming a policy whose answer never changes leaves nothing to record. */
            internal fun register(policy: RecreationPolicy) = Unit

        }

        /**
         * This class is an implementation of [RecreationPolicy] interface which
         * always destroys the view.
         *
         * Please create it using [RecreationPolicyFactory.always].
         *
         * @see RecreationPolicyFactory.always
         */
        @Parcelize
        private data class AlwaysRecreate constructor(

            private val recreate: Boolean

        ) : RecreationPolicy {

            /**
             * The factory always passes true, so this instance always reports recreation.
             */
            override fun shouldRecreate() = recreate

            /**
             * recreate is a val, so consume cannot change what shouldRecreate returns here.
             */
            override fun consume() = register(this)

            /**
             * Reports the current value, which for this class never changes after construction.
             */
            override fun toString() = "Always(shouldRecreate=${shouldRecreate()})"

        }

        /**
         * This class is an implementation of [RecreationPolicy] interface which
         * destroys the view only once.
         *
         * Please create it using [RecreationPolicyFactory.once].
         *
         * @see RecreationPolicyFactory.once
         */
        @Parcelize
        private data class OnceRecreate constructor(

            private var recreate: Boolean

        ) : RecreationPolicy {

            /**
             * Starts true from the factory and turns false after the first consume.
             */
            override fun shouldRecreate() = recreate

            /**
             * Consuming is one-way: nothing in this class sets recreate back to true. Because
             * recreate is a constructor property, Parcelize writes its current value, so a
             * restored policy keeps its consumed state.
             */
            override fun consume() {
                recreate = false
            }

            override fun toString() = "Once(shouldRecreate=${shouldRecreate()})"

        }

        /**
         * This class is an implementation of [RecreationPolicy] interface which
         * never destroys the view.
         *
         * Please create it using [RecreationPolicyFactory.never].
         *
         * @see RecreationPolicyFactory.never
         */
        @Parcelize
        private data class NeverRecreate constructor(

            private val recreate: Boolean

        ) : RecreationPolicy {

            /**
             * The factory always passes false, so this instance never reports recreation.
             */
            override fun shouldRecreate() = recreate

            /**
             * recreate is a val, so consume leaves shouldRecreate returning false.
             */
            override fun consume() = register(this)

            override fun toString() = "Never(shouldRecreate=${shouldRecreate()})"

        }

    }

}
