package app.function

/**
 * A 0-ary function, that is a function taking no arguments.
 */
interface Function0<out R> : Function<R> {

    /**
     * Invokes the function.
     *
     * @return The result.
     */
    operator fun invoke(): R
}
