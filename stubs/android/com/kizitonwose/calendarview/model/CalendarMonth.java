// Small working replacement for CalendarView 1.x (not to be had here): one month page, as six weeks of days.
package com.kizitonwose.calendarview.model;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CalendarMonth {
    /**
     * Every month gets six weeks here, as with the library's END_OF_GRID out-date style; the
     * library's default ends the grid after the row holding the month's last day, so its months
     * have four to six weeks.
     */
    private static final int WEEKS = 6;

    private final YearMonth yearMonth;
    private final List<List<CalendarDay>> weekDays;

    public CalendarMonth(YearMonth yearMonth, DayOfWeek firstDayOfWeek) {
        this.yearMonth = yearMonth;
        LocalDate first = yearMonth.atDay(1);
        int leading = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate day = first.minusDays(leading);
        List<List<CalendarDay>> weeks = new ArrayList<>(WEEKS);
        for (int week = 0; week < WEEKS; week++) {
            List<CalendarDay> days = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                YearMonth dayMonth = YearMonth.from(day);
                DayOwner owner = dayMonth.equals(yearMonth) ? DayOwner.THIS_MONTH
                        : dayMonth.isBefore(yearMonth) ? DayOwner.PREVIOUS_MONTH : DayOwner.NEXT_MONTH;
                days.add(new CalendarDay(day, owner));
                day = day.plusDays(1);
            }
            weeks.add(Collections.unmodifiableList(days));
        }
        this.weekDays = Collections.unmodifiableList(weeks);
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public int getYear() {
        return yearMonth.getYear();
    }

    /** 1 to 12. */
    public int getMonth() {
        return yearMonth.getMonthValue();
    }

    public List<List<CalendarDay>> getWeekDays() {
        return weekDays;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarMonth && ((CalendarMonth) other).yearMonth.equals(yearMonth)
                && ((CalendarMonth) other).weekDays.equals(weekDays);
    }

    @Override
    public int hashCode() {
        return yearMonth.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarMonth(" + yearMonth + ")";
    }
}
