package app.function

/**
 * A 1-ary function, that is a function taking one argument.
 */
interface Function1<in P1, out R> : Function<R> {

    /**
     * Invokes the function.
     *
     * @param arg1 The first argument.
     *
     * @return The result.
     */
    operator fun invoke(arg1: P1): R
}
