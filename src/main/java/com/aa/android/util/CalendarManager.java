package com.aa.android.util;

import androidx.annotation.Nullable;

import com.aa.android.widget.adapter.MonthDayData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The date selection of the travel calendar: one day (one-way and multi-city modes) or a departure
 * and a return day (round-trip mode). Month views ask it how to draw each day and report taps.
 */
public class CalendarManager {

    public static final int MODE_ONE_WAY = 0;
    public static final int MODE_ROUND_TRIP = 1;

    /** Range statuses: a day outside the selection, inside it, its first or its last day. */
    public static final int RANGE_NONE = 0;
    public static final int RANGE_BETWEEN = 1;
    public static final int RANGE_START = 2;
    public static final int RANGE_END = 3;

    private final int mMode;
    @Nullable
    private final CalendarRangeListener mListener;
    @Nullable
    private final Runnable mOnChanged;

    private Calendar mDeparture;
    private Calendar mReturn;

    /**
     * @param onChanged run after each change of the selection (to redraw the months)
     */
    public CalendarManager(int mode, @Nullable CalendarRangeListener listener, @Nullable Runnable onChanged) {
        mMode = mode;
        mListener = listener;
        mOnChanged = onChanged;
    }

    /**
     * The cells of the month that holds visible: seven weekday headers (Sunday first), then the
     * days from the Sunday on or before the first of the month to the Saturday on or after its
     * last day. Days of other months, before min or after max are inactive; today is marked.
     */
    public static List<MonthDayData> buildMonthDayList(Calendar visible, @Nullable Calendar min, @Nullable Calendar max) {
        List<MonthDayData> days = new ArrayList<>();

        SimpleDateFormat weekday = new SimpleDateFormat("EEEEE", Locale.US);
        Calendar header = Calendar.getInstance();
        header.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        for (int i = 0; i < 7; i++) {
            days.add(new MonthDayData(MonthDayData.TYPE_HEADER, MonthDayData.STATE_INACTIVE, weekday.format(header.getTime()), null));
            header.add(Calendar.DATE, 1);
        }

        Calendar first = startOfDay(visible);
        first.set(Calendar.DAY_OF_MONTH, 1);
        int month = first.get(Calendar.MONTH);

        Calendar day = (Calendar) first.clone();
        day.add(Calendar.DATE, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));

        Calendar last = (Calendar) first.clone();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        last.add(Calendar.DATE, Calendar.SATURDAY - last.get(Calendar.DAY_OF_WEEK));

        Calendar today = startOfDay(Calendar.getInstance());
        Calendar minDay = min != null ? startOfDay(min) : null;
        Calendar maxDay = max != null ? startOfDay(max) : null;

        while (!day.after(last)) {
            int state;
            if (day.get(Calendar.MONTH) != month
                    || (minDay != null && day.before(minDay))
                    || (maxDay != null && day.after(maxDay))) {
                state = MonthDayData.STATE_INACTIVE;
            } else if (isSameDay(day, today)) {
                state = MonthDayData.STATE_TODAY;
            } else {
                state = MonthDayData.STATE_ACTIVE;
            }
            days.add(new MonthDayData(MonthDayData.TYPE_DAY, state, null, (Calendar) day.clone()));
            day.add(Calendar.DATE, 1);
        }
        return days;
    }

    public int getRangeStatus(MonthDayData dayData) {
        if (dayData.calendar == null || mDeparture == null) {
            return RANGE_NONE;
        }
        Calendar day = dayData.calendar;
        if (isSameDay(day, mDeparture)) {
            return RANGE_START;
        }
        if (mReturn != null) {
            if (isSameDay(day, mReturn)) {
                return RANGE_END;
            }
            if (day.after(mDeparture) && day.before(mReturn)) {
                return RANGE_BETWEEN;
            }
        }
        return RANGE_NONE;
    }

    public boolean hasFullRange() {
        return mDeparture != null && mReturn != null;
    }

    /** Today is marked only while nothing is selected. */
    public boolean showToday() {
        return mDeparture == null;
    }

    /**
     * One-way: the day becomes the date. Round trip: the first tap picks the departure; a second
     * tap on a later (or the same) day picks the return and completes the selection, on an
     * earlier day it moves the departure; a tap after a complete selection starts again.
     */
    public void onDaySelected(MonthDayData dayData) {
        Calendar day = startOfDay(dayData.calendar);
        boolean finalSelection;
        if (mMode != MODE_ROUND_TRIP) {
            mDeparture = day;
            mReturn = null;
            finalSelection = true;
        } else if (mDeparture == null || mReturn != null || day.before(mDeparture)) {
            mDeparture = day;
            mReturn = null;
            finalSelection = false;
        } else {
            mReturn = day;
            finalSelection = true;
        }
        if (mListener != null) {
            mListener.onDateSelected(mDeparture, mReturn, finalSelection);
            mListener.onDateRangeChanged(mDeparture, mReturn, finalSelection);
        }
        if (mOnChanged != null) {
            mOnChanged.run();
        }
    }

    /** Sets the selection from outside (e.g. the dates the screen was opened with). */
    public void setRange(@Nullable Calendar departure, @Nullable Calendar returnDate) {
        mDeparture = departure != null ? startOfDay(departure) : null;
        mReturn = mMode == MODE_ROUND_TRIP && mDeparture != null && returnDate != null ? startOfDay(returnDate) : null;
        if (mOnChanged != null) {
            mOnChanged.run();
        }
    }

    @Nullable
    public Calendar getDeparture() {
        return mDeparture;
    }

    @Nullable
    public Calendar getReturn() {
        return mReturn;
    }

    public int getMode() {
        return mMode;
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
