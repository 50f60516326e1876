package app.function

/**
 * A 5-ary function.
 */
interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {

    /**
     * Invokes the function.
     *
     * @param arg1 The first argument.
     * @param arg2 The second argument.
     * @param arg3 The third argument.
     * @param arg4 The fourth argument.
     * @param arg5 The fifth argument.
     *
     * @return The result.
     */
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4, arg5: P5): R
}
