package com.aa.android.util;

/**
 * Callback for refresh requests.
 * 
 */
public interface ActivityRefreshListener {
	/**
	 * Called when a refresh is requested.
	 */
	public void doRefresh();
}
