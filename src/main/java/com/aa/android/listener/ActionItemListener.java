package com.aa.android.listener;

import android.view.MenuItem;
import android.view.View;

/**
 * Receives the items of a feature actions menu: sets up each item's view and handles its selection.
 */
public interface ActionItemListener {

    /** Returns true when the selection was handled. */
    boolean onActionItemSelected(MenuItem item);

    void setupActionItem(MenuItem item, View view);
}
