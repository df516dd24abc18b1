package com.aa.android.aabase.util;

import androidx.annotation.NonNull;

import org.joda.time.DateTime;

/**
 * A point in time that the date utilities can format: it hands out its Joda DateTime.
 */
public interface AADateTimeInterface {

    @NonNull
    DateTime getDateTime();
}
