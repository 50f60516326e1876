/*
 * Holds one page of items together with its paging position and totals.
 */
package com.syrefen.api.mobile.entities

data class Page<T>(
	var context: Context,
	var items: List<T>
) {
	
	data class Context(var page: Int, var size: Int, var pages: Int, var totalRows: Int)
	
}
