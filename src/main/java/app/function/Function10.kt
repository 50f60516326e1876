package app.function

/**
 * A 10-ary function.
 */
interface Function10<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, in P10, out R> : Function<R> {

    /**
     * Invokes the function.
     *
     * @param arg1 The first argument.
     * @param arg2 The second argument.
     * @param arg3 The third argument.
     * @param arg4 The fourth argument.
     * @param arg5 The fifth argument.
     * @param arg6 The sixth argument.
     * @param arg7 The seventh argument.
     * @param arg8 The eighth argument.
     * @param arg9 The ninth argument.
     * @param arg10 The tenth argument.
     *
     * @return The result.
     */
    operator fun invoke(
        arg1: P1,
        arg2: P2,
        arg3: P3,
        arg4: P4,
        arg5: P5,
        arg6: P6,
        arg7: P7,
        arg8: P8,
        arg9: P9,
        arg10: P10
    ): R
}
