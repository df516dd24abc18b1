package com.aa.android.widget.callout;

/**
 * The data (a flight) that teaser callout providers build their callouts from.
 */
public interface CalloutInputData<T> {
    T getData();
}
