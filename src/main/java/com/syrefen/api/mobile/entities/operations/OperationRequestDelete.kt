package com.syrefen.api.mobile.entities.operations

/**
 * Open base class of a delete operation, by the server id of the item; null when absent.
 */
open class OperationRequestDelete(val id: String? = null)
