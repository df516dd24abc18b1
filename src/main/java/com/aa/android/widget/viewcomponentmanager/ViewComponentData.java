package com.aa.android.widget.viewcomponentmanager;

/**
 * The data (a reservation list, a flight) that view component providers build their models from.
 */
public interface ViewComponentData<T> {
    T getData();
}
