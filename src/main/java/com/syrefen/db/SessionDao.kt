/*
 * Declares session queries. Inserts and selectSessionInfos use the AttendeeItem row type, while
 * the other selects map raw columns through a lambda from the caller.
 */
package com.syrefen.db

public interface SessionDao : com.squareup.sqldelight.Transacter {
  public fun selectSessionInfos(
    eventId: kotlin.Long,
    locale: kotlin.String,
    serverId: kotlin.collections.Collection<kotlin.Long>,
  ):
      com.squareup.sqldelight.Query<AttendeeItem>

  /**
   * The mapper gets ten values per row in column order, the last two Boolean; the search text,
   * favorite type, unit and id are bound as query parameters.
   */
  public fun <T : Any> selectSessionsWithFavorite(
    eventId: kotlin.Long,
    locale: kotlin.String,
    query: kotlin.String,
    type: com.syrefen.db.FavoriteType,
    unit: kotlin.Long,
    id: kotlin.Long,
    mapper: (kotlin.Long, kotlin.Long, kotlin.String, kotlin.String?, kotlin.String?,
        kotlin.String?, kotlin.String?, kotlin.String?, kotlin.Boolean, kotlin.Boolean) -> T,
  ):
      com.squareup.sqldelight.Query<T>

  public fun deleteSessions(toDelete: kotlin.collections.Collection<kotlin.Long>): kotlin.Unit

  public fun insertSession(sessionSummary: AttendeeItem): kotlin.Unit

  public fun <T : Any> selectSessions(
    eventId: kotlin.Long,
    locale: kotlin.String,
    mapper: (kotlin.String?, kotlin.String?) -> T,
  ): com.squareup.sqldelight.Query<T>
}
