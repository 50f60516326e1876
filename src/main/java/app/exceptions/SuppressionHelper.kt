/*
 * Gives overridable access to Throwable.addSuppressed and to a random source. The method is looked
 * up once by reflection in a nested object, and when the runtime has none, addSuppressed does
 * nothing.
 */
package app.exceptions

import java.lang.reflect.Method
import kotlin.random.Random
import app.random.DefaultRandom

open class SuppressionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random {
        return DefaultRandom()
    }

    // Throwable methods resolved by reflection, null where the runtime lacks them
    private object SuppressedMethods {

        /**
         * Takes the first public addSuppressed whose first parameter is Throwable.
         */
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "addSuppressed"
                    && method.parameterTypes.firstOrNull() == Throwable::class.java
        }

        @JvmField
        @Suppress("unused")
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }
    }
}
