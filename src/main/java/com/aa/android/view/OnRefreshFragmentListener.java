package com.aa.android.view;

import android.support.v4.app.Fragment;

/**
 * Child-to-host direction; the sender tells the host which fragment asked.
 */
public interface OnRefreshFragmentListener {
    /**
     * Tell the active screen to refresh
     * @param sender the fragment invoking the refresh
     */
    public void onRefresh(Fragment sender);
}
