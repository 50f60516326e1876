package app.time

import java.time.LocalDate
import java.time.YearMonth

/**
 * The month of the year that this date falls in.
 */
fun LocalDate.toYearMonth(): YearMonth = YearMonth.from(this)
