package com.syrefen.api.mobile.entities.operations

/**
 * Add and delete favorite operations.
 */
class FavoritesRequest(
    creates: List<FavoriteRequestCreate>,
    deletes: List<OperationRequestDelete>
) : OperationsRequest<FavoriteRequestCreate, OperationRequestDelete>(creates, deletes)
