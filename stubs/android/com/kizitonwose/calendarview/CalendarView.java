// Small working replacement for CalendarView 1.x (not to be had here): a horizontally paged month calendar on RecyclerView.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each page is a month of six weeks whose day cells are inflated from the layout that the XML attribute
 * cv_dayViewResource names, made and filled by the dayBinder; the monthScrollListener hears of each month that
 * comes to rest in view (after each layout and scroll).
 */
public class CalendarView extends RecyclerView {
    private static final String DAY_VIEW_ATTRIBUTE = "cv_dayViewResource";

    private final LinearLayoutManager layoutManager;
    private final MonthAdapter adapter = new MonthAdapter();
    private int dayViewResource;
    private DayBinder<?> dayBinder;
    private Function1<CalendarMonth, Unit> monthScrollListener;
    private final List<CalendarMonth> months = new ArrayList<>();
    private CalendarMonth notifiedMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Only cv_dayViewResource is looked for, matched by attribute name alone; the
            // library's other cv_ attributes, such as cv_orientation, cv_scrollMode and
            // cv_monthHeaderResource, have no effect here.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (DAY_VIEW_ATTRIBUTE.equals(attrs.getAttributeName(i))) {
                    dayViewResource = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        // The calendar is always horizontal and snaps one month at a time, whereas the library
        // scrolls vertically and continuously unless its attributes say otherwise.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrolled();
            }
        });
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        adapter.notifyDataSetChanged();
    }

    public Function1<CalendarMonth, Unit> getMonthScrollListener() {
        return monthScrollListener;
    }

    public void setMonthScrollListener(Function1<CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    /** Shows the months from startMonth to endMonth, weeks starting on firstDayOfWeek, and redraws every day. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        months.clear();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            months.add(new CalendarMonth(month, firstDayOfWeek));
        }
        notifiedMonth = null;
        adapter.notifyDataSetChanged();
    }

    /** The month at the start of the view, or null when none is shown. */
    public CalendarMonth findFirstVisibleMonth() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == NO_POSITION) position = layoutManager.findFirstVisibleItemPosition();
        return position >= 0 && position < months.size() ? months.get(position) : null;
    }

    public void scrollToMonth(YearMonth month) {
        int position = indexOf(month);
        if (position < 0) return;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public void smoothScrollToMonth(YearMonth month) {
        int position = indexOf(month);
        if (position >= 0) smoothScrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getScrollState() == SCROLL_STATE_IDLE) notifyMonthScrolled();
    }

    private int indexOf(YearMonth month) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYearMonth().equals(month)) return i;
        }
        return -1;
    }

    private void notifyMonthScrolled() {
        CalendarMonth month = findFirstVisibleMonth();
        if (month != null && !month.equals(notifiedMonth)) {
            notifiedMonth = month;
            if (monthScrollListener != null) monthScrollListener.invoke(month);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bindDay(View dayView, CalendarDay day) {
        DayBinder binder = dayBinder;
        if (binder == null) return;
        Object container = dayView.getTag();
        if (!(container instanceof ViewContainer)) {
            container = binder.create(dayView);
            dayView.setTag(container);
        }
        binder.bind((ViewContainer) container, day);
    }

    private static final class MonthHolder extends ViewHolder {
        final List<View> dayViews = new ArrayList<>();

        MonthHolder(View itemView) {
            super(itemView);
        }
    }

    private final class MonthAdapter extends Adapter<MonthHolder> {
        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            MonthHolder holder = new MonthHolder(page);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Six rows are built for every page to match CalendarMonth, which always holds six
            // weeks; no month header or footer views are made, as the library can add.
            for (int week = 0; week < 6; week++) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (int day = 0; day < 7; day++) {
                    // With cv_dayViewResource unset, each cell is a plain empty View, whereas the
                    // library throws at setup when that attribute is missing.
                    View dayView = dayViewResource != 0
                            ? inflater.inflate(dayViewResource, row, false)
                            : new View(context);
                    ViewGroup.LayoutParams given = dayView.getLayoutParams();
                    int height = given != null ? given.height : LinearLayout.LayoutParams.WRAP_CONTENT;
                    row.addView(dayView, new LinearLayout.LayoutParams(0, height, 1f));
                    holder.dayViews.add(dayView);
                }
                page.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            List<List<CalendarDay>> weeks = months.get(position).getWeekDays();
            int index = 0;
            for (List<CalendarDay> week : weeks) {
                for (CalendarDay day : week) {
                    bindDay(holder.dayViews.get(index++), day);
                }
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
