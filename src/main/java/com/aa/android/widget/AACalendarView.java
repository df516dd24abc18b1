/*
 * Shows a scrolling list of months and keeps the picked dates in a CalendarManager. Each bind
 * hands a MonthView its month, the earliest and latest pickable dates, and the shared manager. The
 * manager is built with the current mode, the listener and a callback that refreshes the whole
 * list, so setMode and setCalendarRangeListener replace it and carry the picked dates over. The
 * latest date is recomputed from the current time on every use, so the list length follows both
 * the clock and mMaxDaysAhead.
 */
package com.aa.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.util.CalendarManager;
import com.aa.android.util.CalendarRangeListener;

import org.joda.time.DateTime;

import java.util.Calendar;
import java.util.Date;

/**
 * The travel calendar: a vertical list of months (the current month first, up to the last day
 * that can be booked), in which the user picks one date or a departure and a return date.
 * Position i of the list is the i-th month from the current one.
 */
public class AACalendarView extends RecyclerView {

    /** How many days ahead flights can be picked unless the screen sets another limit. */
    private static final int DEFAULT_MAX_DAYS_AHEAD = 331;

    /**
     * The mode and listener are passed in only when a CalendarManager is built, so changing either
     * takes effect only through a new manager.
     */
    private int mMode = CalendarManager.MODE_ROUND_TRIP;
    private int mMaxDaysAhead = DEFAULT_MAX_DAYS_AHEAD;
    /**
     * The earliest pickable day. It starts as the moment of construction and is only ever moved
     * later, by lastMultiCityDepartureDate.
     */
    private Calendar mMinDate;
    @Nullable
    private CalendarRangeListener mListener;
    private CalendarManager mManager;
    private final MonthAdapter mAdapter = new MonthAdapter();

    public AACalendarView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AACalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AACalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mMinDate = Calendar.getInstance();
        mManager = newManager();
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(mAdapter);
    }

    public static int getDefaultMaxDaysAhead() {
        return DEFAULT_MAX_DAYS_AHEAD;
    }

    /** 0: one date (one-way), 1: departure and return (round trip); other modes pick one date. */
    public void setMode(int mode) {
        mMode = mode;
        Calendar departure = mManager.getDeparture();
        Calendar returnDate = mManager.getReturn();
        // The old dates are read before the manager is replaced and are handed to the new one
        // through setRange, so switching mode keeps the user's selection.
        mManager = newManager();
        mManager.setRange(departure, returnDate);
    }

    public void setCalendarRangeListener(@Nullable CalendarRangeListener listener) {
        mListener = listener;
        Calendar departure = mManager.getDeparture();
        Calendar returnDate = mManager.getReturn();
        // This is the same rebuild as in setMode, because the listener reaches a manager only at
        // construction.
        mManager = newManager();
        mManager.setRange(departure, returnDate);
    }

    /** The dates the calendar opens with; either may be null. */
    public void setDateRange(@Nullable Date departure, @Nullable Date returnDate) {
        mManager.setRange(toCalendar(departure), toCalendar(returnDate));
    }

    public void setMaxDaysAhead(int maxDaysAhead) {
        mMaxDaysAhead = maxDaysAhead;
        // Both the item count and each month's last pickable day come from mMaxDaysAhead, so the
        // whole list is refreshed.
        mAdapter.notifyDataSetChanged();
    }

    public void setDarkTheme(boolean dark) {
        setBackgroundColor(dark ? Color.BLACK : Color.TRANSPARENT);
    }

    /**
     * Multi-city search: days before the previous flight's departure can't be picked, and the
     * list shows that flight's month.
     */
    public void lastMultiCityDepartureDate(@Nullable DateTime lastDepartDate) {
        if (lastDepartDate == null) {
            return;
        }
        Calendar last = lastDepartDate.toGregorianCalendar();
        // Only a later date replaces the minimum, so an earlier flight never reopens days that are
        // already blocked. The list scrolls to that flight's month either way.
        if (last.after(mMinDate)) {
            mMinDate = last;
            mAdapter.notifyDataSetChanged();
        }
        scrollToPosition(monthsFromToday(last));
    }

    @Nullable
    public Date getDepartureDate() {
        return toDate(mManager.getDeparture());
    }

    @Nullable
    public Date getReturnDate() {
        return toDate(mManager.getReturn());
    }

    @Nullable
    public Date getOneWayDate() {
        // One-way selections are stored as the manager's departure, so this returns the same value
        // as getDepartureDate.
        return toDate(mManager.getDeparture());
    }

    private CalendarManager newManager() {
        return new CalendarManager(mMode, mListener, mAdapter::notifyDataSetChanged);
    }

    private Calendar maxDate() {
        Calendar max = Calendar.getInstance();
        max.add(Calendar.DATE, mMaxDaysAhead);
        return max;
    }

    private static int monthsFromToday(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        // Counts calendar months and ignores days. With today in November and a date next
        // February, Calendar's zero-based months give (1 × 12) + 1 − 10 = 3.
        return (calendar.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12
                + calendar.get(Calendar.MONTH) - today.get(Calendar.MONTH);
    }

    @Nullable
    private static Calendar toCalendar(@Nullable Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Nullable
    private static Date toDate(@Nullable Calendar calendar) {
        return calendar != null ? calendar.getTime() : null;
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {
        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MonthView view = new MonthView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MonthHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            Calendar month = Calendar.getInstance();
            // Moving to day 1 before adding months makes each item the start of its month, and
            // keeps a day like the 31st from being clamped when the target month is shorter.
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, position);
            holder.monthView.setCalendars(month, mMinDate, maxDate(), mManager);
        }

        @Override
        public int getItemCount() {
            // Counts months from today's month through the max date's month, inclusive. For
            // example, a max date three calendar months on gives 3 + 1 = 4 items.
            return monthsFromToday(maxDate()) + 1;
        }
    }

    private static class MonthHolder extends RecyclerView.ViewHolder {
        final MonthView monthView;

        MonthHolder(MonthView view) {
            super(view);
            monthView = view;
        }
    }
}
