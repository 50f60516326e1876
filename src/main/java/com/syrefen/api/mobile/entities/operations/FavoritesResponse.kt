package com.syrefen.api.mobile.entities.operations

/**
 * Favorites the server created and deleted.
 */
class FavoritesResponse(
    creates: List<FavoriteResponseCreate>? = null,
    deletes: List<FavoriteResponseDelete>? = null
) : OperationsResponse<FavoriteResponseCreate, FavoriteResponseDelete>(creates, deletes)
