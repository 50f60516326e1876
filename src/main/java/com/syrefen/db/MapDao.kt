package com.syrefen.db

public interface MapDao : ji.f_2 {
  public fun insertMap(globalMap: GlobalMap2): kotlin.Unit

  /**
   * deleteMap and selectMap are keyed by eventId alone, with no locale.
   */
  public fun deleteMap(eventId: kotlin.Long): kotlin.Unit

  public fun selectMap(eventId: kotlin.Long): ji.c_2<GlobalMap2>
}
