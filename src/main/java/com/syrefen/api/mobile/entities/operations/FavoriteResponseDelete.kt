/*
 * Reply for one deleted favorite; the id passes to the base class.
 */
package com.syrefen.api.mobile.entities.operations

class FavoriteResponseDelete(
        id: String? = null,
        val entityId: Long? = null,
        val type: FavoriteType? = null
) : OperationRequestDelete(id)
