/*
 * Maps one advertisement row of fifteen columns, read by position, into T through the supplied
 * function. Dates, tap action and background style are decoded through the database's
 * advertisement adapters, and any column read with !! throws NullPointerException when null.
 */
package com.syrefen.db.coredb

import com.syrefen.db.AdvertisementBackgroundStyle
import com.syrefen.db.AdvertisementOnTapAction
import java.util.Date
import com.squareup.sqldelight.db.SqlCursor

internal class ScheduleAdvertisementMapper<T : Any>(
  private val mapper: (Long, Long, String, Date, Date, String?, Boolean, Int?, String?, String?, Int?, Int?, AdvertisementOnTapAction, AdvertisementBackgroundStyle, Long?) -> T,
  private val impl: ScheduleQueriesImpl
) : (SqlCursor) -> T {
    /**
     * Column 6 is true only for 1. Columns 7, 10 and 11 wrap when outside Int range after toInt,
     * and column 14 stays nullable.
     */
    override fun invoke(cursor: SqlCursor) = mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
    impl.database.advertisementAdapter.startDateAdapter.decode(cursor.getLong(3)!!),
    impl.database.advertisementAdapter.endDateAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)?.toInt(),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
    impl.database.advertisementAdapter.onTapActionAdapter.decode(cursor.getString(12)!!),
    impl.database.advertisementAdapter.backgroundStyleAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)
      )
}
