// Small working replacement for CalendarView 1.x (not to be had here): holds the view of one day cell.
package com.kizitonwose.calendarview.ui;

import android.view.View;

public class ViewContainer {
    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public final View getView() {
        return view;
    }

    /** The same view as getView(). */
    public final View getItemView() {
        return view;
    }
}
