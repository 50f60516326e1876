package app.function

/**
 * A 3-ary function, that is a function taking three arguments.
 */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {

    /**
     * Invokes the function.
     *
     * @param arg1 The first argument.
     * @param arg2 The second argument.
     * @param arg3 The third argument.
     *
     * @return The result.
     */
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
