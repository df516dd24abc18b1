/*
 * Enum of fixed durations, each a TimeUnit paired with a count; Month is 30 DAYS and Quarter 90
 * DAYS, not calendar months.
 */
package com.aa.android.androidutils;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public enum Times {
    Day(TimeUnit.DAYS, 1),
    FifteenMinutes(TimeUnit.MINUTES, 15),
    Hour(TimeUnit.HOURS, 1),
    Month(TimeUnit.DAYS, 30),
    OneMinute(TimeUnit.MINUTES, 1),
    Quarter(TimeUnit.DAYS, 90),
    Week(TimeUnit.DAYS, 7);

    /**
     * Count of timeUnit units, read together with getTimeUnit; for example Week gives 7 with DAYS.
     */
    private final int timeValue;

    @NotNull
    private final TimeUnit timeUnit;

    /**
     * Arguments come unit first, then count, the reverse of how the fields are declared.
     */
    Times(TimeUnit timeUnit, int timeValue) {
        this.timeUnit = timeUnit;
        this.timeValue = timeValue;
    }

    @NotNull
    public final TimeUnit getTimeUnit() {
        return this.timeUnit;
    }

    public final int getTimeValue() {
        return this.timeValue;
    }
}
