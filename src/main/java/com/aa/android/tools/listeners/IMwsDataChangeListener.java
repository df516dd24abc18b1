/*
 * Callback reporting a button click with a ticked index and item count.
 */
package com.aa.android.tools.listeners;

public interface IMwsDataChangeListener {
    void onButtonClicked(int tickedIndex, int totalItems);
}
