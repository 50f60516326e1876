/*
 * Builds a copy of a Catalog in which null children are dropped and every nested level is sorted
 * by order.
 */
package com.syrefen.api.mobile.entities

fun Catalog.sortRecursively(): Catalog =
	this.copy(children = (children ?: listOf()).filterNotNull().sortedBy {
		it.order
	}.map {
		when (it) {
			is Catalog -> it.sortRecursively()
			else -> it
		}
	})
