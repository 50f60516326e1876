package app.function

/**
 * A 2-ary function, that is a function taking two arguments.
 */
interface Function2<in P1, in P2, out R> : Function<R> {

    /**
     * Invokes the function.
     *
     * @param p1 The first argument.
     * @param p2 The second argument.
     * @return The result.
     */
    operator fun invoke(p1: P1, p2: P2): R
}
