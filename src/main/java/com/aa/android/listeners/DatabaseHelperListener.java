package com.aa.android.listeners;

/**
 * A stored object that prepares itself before the database helper creates or updates its row.
 */
public interface DatabaseHelperListener {
    boolean preCreateOrUpdate();
}
