package com.aa.android.view;

/**
 * Host-to-child counterpart of OnRefreshFragmentListener, carrying no sender.
 */
public interface OnRefreshListener {
    /**
     * Tell a screen to refresh.  This is when a screen that hosts a fragment
     * wants to tell the fragment (its captive child) to refresh.
     */
    public void onRefresh();
}
