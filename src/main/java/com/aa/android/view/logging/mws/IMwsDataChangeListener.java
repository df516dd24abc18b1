/*
 * Callback reporting which card position and which section button was tapped.
 */
package com.aa.android.view.logging.mws;

public interface IMwsDataChangeListener {

    void onButtonClicked(int position, int tag);
}
