/*
 * Helpers for wiring modular adapters: reflective lookup of a module's item class, a builder that
 * registers modules before setting the data source, and an in-place list swap.
 */
package com.brarotix.adapter

import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType

// Finds the ModularItem subclass among the type arguments of the nearest parameterized superclass
fun <T : ModularItem> Any.getGenericType(): Class<T> {
    var c: Class<*>? = javaClass
    // Walks up until a superclass is declared with type arguments, e.g. a class extending
    // AdapterModule<MyHolder, MyItem>.
    while (c?.genericSuperclass !is ParameterizedType) {
        c = c?.superclass
    }
    val pt = c!!.genericSuperclass as ParameterizedType
    for (type in pt.actualTypeArguments) {
        // Only plain Class arguments are checked, and the first one assignable to ModularItem is
        // returned.
        if ((type as? Class<*>)?.let { ModularItem::class.java.isAssignableFrom(it) } == true) {
            return type as Class<T>
        }
    }
    throw IllegalArgumentException("Unable to find a subclass of ModularItem in type parameters of ${javaClass.name}")
}

fun buildAdapter(dataSource: ModularAdapter.DataSource<ModularItem>, vararg modules: AdapterModule<*, *>): ModularAdapter<RecyclerView.ViewHolder, ModularItem> = ModularAdapter<RecyclerView.ViewHolder, ModularItem>().apply {
    modules.forEach {
        addModule(it)
    }
    setDataSource(dataSource)
}

fun <T> MutableList<T>.swap(i1: Int, i2: Int) {
    val from = this[i1]
    this[i1] = this[i2]
    this[i2] = from
}
