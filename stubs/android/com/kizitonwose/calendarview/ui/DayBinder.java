// Small working replacement for CalendarView 1.x (not to be had here): makes and fills the day cells.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

public interface DayBinder<T extends ViewContainer> {
    /** Called once for each day cell view inflated from the calendar's day layout. */
    T create(View view);

    /** Called each time the cell shows a day. */
    void bind(T container, CalendarDay day);
}
