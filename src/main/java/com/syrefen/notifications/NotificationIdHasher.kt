/*
 * Turns sub-ids into a string key from the first id's hash code; empty input throws.
 */
package com.syrefen.notifications

fun hash(vararg subIds: Long): String {
    return subIds.first().hashCode().toString()
}
