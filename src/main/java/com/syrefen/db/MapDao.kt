/*
 * Declares insert, delete and select for map records by event, and Transacter lets these calls
 * share one transaction.
 */
package com.syrefen.db

public interface MapDao : com.squareup.sqldelight.Transacter {
  public fun insertMap(globalMap: GlobalMapRecord): kotlin.Unit

  public fun deleteMap(eventId: kotlin.Long): kotlin.Unit

  public fun selectMap(eventId: kotlin.Long): com.squareup.sqldelight.Query<GlobalMapRecord>
}
