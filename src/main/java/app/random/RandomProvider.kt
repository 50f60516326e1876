/*
 * Adapts the java.util.Random that a subclass returns from get to Kotlin's Random; each method
 * calls get afresh for its draw.
 */
package app.random

import java.util.Random

/**
 * A Kotlin random whose numbers come from the java.util.Random that [get] returns.
 */
abstract class RandomProvider : kotlin.random.Random() {

    abstract fun get(): Random

    /**
     * For bitCount 8, ushr 24 keeps the top 8 bits (0..255) and the mask is -1; for 0, the mask is
     * 0, so the result is 0.
     */
    override fun nextBits(bitCount: Int): Int = get().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextInt(): Int = get().nextInt()

    override fun nextInt(until: Int): Int = get().nextInt(until)

    override fun nextLong(): Long = get().nextLong()

    override fun nextBoolean(): Boolean = get().nextBoolean()

    override fun nextDouble(): Double = get().nextDouble()

    override fun nextFloat(): Float = get().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { get().nextBytes(it) }
}
