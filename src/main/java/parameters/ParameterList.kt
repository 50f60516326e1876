package parameters

import kotlin.reflect.KClass

open class ParameterList(private val _values: MutableList<Any?> = mutableListOf()) {

    fun add(value: Any): ParameterList {
        _values.add(value)
        return this
    }

    /**
     * Returns the first value that is an instance of [clazz], or null if there is none.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> firstOfType(clazz: KClass<*>): T? {
        for (o in _values) {
            if (clazz.isInstance(o)) {
                return o as T
            }
        }

        return null
    }

    override fun toString() = "DefinitionParameters${_values.toList()}"

    companion object
}
