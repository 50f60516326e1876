package app.random

import java.util.Random

/**
 * One generator a thread, for runtimes without ThreadLocalRandom.
 */
internal class DefaultRandom : RandomProvider() {

    private val random = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun get(): Random = random.get()!!
}
