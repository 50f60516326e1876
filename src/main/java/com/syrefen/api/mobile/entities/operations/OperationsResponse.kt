/*
 * Generic reply listing results of create and delete operations, read from the JSON keys create
 * and delete.
 */
package com.syrefen.api.mobile.entities.operations

import com.google.gson.annotations.SerializedName

open class OperationsResponse<OperationResponseCreate, OperationResponseDelete>(
    @SerializedName("create")
    private val _creates: List<OperationResponseCreate>? = null,
    @SerializedName("delete")
    private val _deletes: List<OperationResponseDelete>? = null
) {
    /**
     * Falls back to an empty list when the JSON has no create array.
     */
    val creates get() = _creates ?: emptyList()

    val deletes get() = _deletes ?: emptyList()
}
