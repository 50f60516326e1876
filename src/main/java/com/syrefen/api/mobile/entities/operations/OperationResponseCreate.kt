/*
 * Base for create-operation replies, holding a nullable string id.
 */
package com.syrefen.api.mobile.entities.operations

open class OperationResponseCreate(val id: String? = null)
