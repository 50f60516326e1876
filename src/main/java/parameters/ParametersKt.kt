/*
 * Builds a ParameterList: empty, or holding the given values in order.
 */
package parameters

fun empty(): ParameterList {
    return ParameterList()
}

fun of(vararg parameters: Any?): ParameterList {
    return ParameterList(parameters.toMutableList())
}
