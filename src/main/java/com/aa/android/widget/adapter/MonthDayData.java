package com.aa.android.widget.adapter;

import java.util.Calendar;

/**
 * One cell of a month grid: a weekday header (type 0, with its header text) or a day of the month
 * (type 1, with its calendar day). A day's state is 0 when it can't be picked (outside the month
 * shown or outside the allowed dates), 1 when it can, 3 when it is today.
 */
public class MonthDayData {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DAY = 1;

    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_TODAY = 3;

    public final int type;
    public final int state;
    public final String header;
    public final Calendar calendar;

    public MonthDayData(int type, int state, String header, Calendar calendar) {
        this.type = type;
        this.state = state;
        this.header = header;
        this.calendar = calendar;
    }
}
