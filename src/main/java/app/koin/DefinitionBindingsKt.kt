/*
 * Extends a module-and-factory pair so that a definition can be registered under another type or
 * given a close callback, and each function returns the same pair for chaining.
 */
package app.koin

import org.koin.core.definition.Callbacks
import org.koin.core.definition.indexKey
import app.koin3.Module
import kotlin.reflect.KClass
import org.koin.core.instance.InstanceFactory

fun Pair<Module, InstanceFactory<*>>.bindDefinition(clazz: KClass<*>): Pair<Module, InstanceFactory<*>> {
    // Records the extra type, then indexes the same factory under a key built from that type and
    // the definition's qualifiers, replacing any existing entry.
    second.beanDefinition.secondaryTypes = second.beanDefinition.secondaryTypes + clazz
    val mapping = indexKey(clazz, second.beanDefinition.qualifier, second.beanDefinition.scopeQualifier)
    first.register(mapping, second, override = true)

    return this
}

fun <T> Pair<Module, InstanceFactory<T>>.onClose(onClose: (T) -> Unit): Pair<Module, InstanceFactory<T>> {
    // Replaces any earlier callbacks, and the handler runs only when the closed instance is
    // non-null.
    second.beanDefinition.callbacks = Callbacks { value -> value?.let { onClose(it) } }

    return this
}
