package com.syrefen.api.mobile.entities.operations

import com.google.gson.annotations.SerializedName

/**
 * This class represents lists of operation items.
 *
 * @param OperationRequestCreate create operation item.
 * @param OperationRequestDelete delete operation item.
 */
open class OperationsRequest<OperationRequestCreate, OperationRequestDelete>(
    @SerializedName("create")
    val creates: List<OperationRequestCreate>,
    @SerializedName("delete")
    val deletes: List<OperationRequestDelete>
)
