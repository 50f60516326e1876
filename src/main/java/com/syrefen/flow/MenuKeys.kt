/*
 * Reports whether the receiver's runtime class carries Menu2; null yields false.
 */
package com.syrefen.flow

fun Any?.isMenu(): Boolean {
    if (this == null) return false
    return this::class.java.isAnnotationPresent(Menu2::class.java)
}
