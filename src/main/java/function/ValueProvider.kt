package function

/** Gives the current value each time it is invoked. */
fun interface ValueProvider<T> {
    operator fun invoke(): T
}
